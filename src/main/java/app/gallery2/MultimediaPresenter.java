package app.gallery2;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for multimedia, bound to MultimediaView.
 */
public interface MultimediaPresenter extends MvpPresenter<MultimediaView> {
}
