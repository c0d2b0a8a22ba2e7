package app.dosage.list;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the dosage list screen, bound to DosageListView.
 */
public interface DosageListPresenter extends MvpPresenter<DosageListView> {

    /** Loads the current pet's notes into the list. */
    void loadNotes();
}
