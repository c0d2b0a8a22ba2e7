package app.detail;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the detail screen.
 */
public interface DetailPresenter extends MvpPresenter<DetailView> {
}
