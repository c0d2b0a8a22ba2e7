package app.mvp.base;

import android.content.Intent;

/**
 * base
 */

public abstract class AbstractPresenter<T extends MvpView> implements MvpPresenter<T> {

  /**
   * Null whenever no view is attached, so callers must check it before use.
   */
  public T view;

  /**
   * The attached view, or null.
   */
  public T getView() {
    return view;
  }

  /**
   * A presenter that starts no screen for a result has nothing to handle here.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /**
   * The view's start hook; a presenter with nothing to start leaves it empty.
   */
  @Override
  public void destroy() {
  }

  @Override
  public void attachView(T view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    this.view = null;
  }
}
