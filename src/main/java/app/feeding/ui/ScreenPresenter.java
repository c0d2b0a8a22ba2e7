package app.feeding.ui;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the feeding screen, bound to ScreenView.
 */
public interface ScreenPresenter extends MvpPresenter<ScreenView> {
}
