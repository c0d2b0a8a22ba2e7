package app.output.actions;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the output actions screen, bound to OutputView through MvpPresenter.
 */
public interface OutputPresenter extends MvpPresenter<OutputView> {
}
