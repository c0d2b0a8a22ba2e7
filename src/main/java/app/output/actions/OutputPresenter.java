package app.output.actions;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the output actions screen, bound to OutputView through MvpPresenter.
 */
public interface OutputPresenter extends MvpPresenter<OutputView> {
    /** Loads the current pet's outputs into the list. */
    void loadData();

    /** The pet whose outputs are listed. */
    com.tordavik.cages.data.models.AnimalModel getAnimalModel();

    /** A tapped row: opens that output. */
    void editOutput(com.tordavik.cages.data.models.OutputModel output);
}
