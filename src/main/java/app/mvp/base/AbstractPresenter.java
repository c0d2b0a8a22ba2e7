package app.mvp.base;

/**
 * base
 */

public abstract class AbstractPresenter<T extends MvpView> implements MvpPresenter<T> {

  /**
   * Null whenever no view is attached, so callers must check it before use.
   */
  public T view;

  @Override
  public void attachView(T view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  /** Results the presenter does not ask for are ignored. */
  @Override
  public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
  }

  /** Nothing to release by default. */
  @Override
  public void destroy() {
  }
}
