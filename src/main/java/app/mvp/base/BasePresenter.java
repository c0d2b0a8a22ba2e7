/*
 * Adds detachView and destroy to the MvpView marker.
 */
package app.mvp.base;

public interface BasePresenter extends MvpView {
  void detachView();

  void destroy();
}
