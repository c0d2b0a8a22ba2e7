package app.output.actions;

import app.mvp.base.BasePresenter;

/**
 * View side of the output actions screen; it declares nothing beyond what BasePresenter already
 * requires.
 */
public interface OutputView extends BasePresenter {
}
