package app.mvp.base;

/**
 * Marker for views attached to a presenter.
 */
public interface MvpView {
}
