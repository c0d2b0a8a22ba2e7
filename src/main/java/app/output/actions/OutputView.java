package app.output.actions;

import app.mvp.base.BasePresenter;

/**
 * View side of the output actions screen; it declares nothing beyond what BasePresenter already
 * requires.
 */
public interface OutputView extends BasePresenter {
    /** Opens the given output read-only in its detail screen. */
    void openOutputDetail(com.tordavik.cages.data.models.OutputModel output);

    void showMessageRes(int msg);

    void showNetworkError();
}
