package app.feeding.ui;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the feeding screen, bound to ScreenView.
 */
public interface ScreenPresenter extends MvpPresenter<ScreenView> {

    /** Shows the animal's feeding times, sorted, on the attached view. */
    void updateView();
}
