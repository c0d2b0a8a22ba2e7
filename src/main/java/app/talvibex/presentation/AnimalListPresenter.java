package app.talvibex.presentation;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the animal list, bound to AnimalListView.
 */
public interface AnimalListPresenter extends MvpPresenter<AnimalListView> {

    /** Loads the user's hidden pets into the view. */
    void loadPets();
}
