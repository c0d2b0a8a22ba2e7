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

  /**
   * The attached view, or null when none is attached.
   */
  public T getView() {
    return view;
  }

  /**
   * Presenters that take activity results override this; by default a result is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
  }

  /**
   * Nothing to release beyond the view, which detachView drops.
   */
  @Override
  public void destroy() {
  }
}
