package app.dosage.list;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the dosage list screen, bound to DosageListView.
 */
public interface DosageListPresenter extends MvpPresenter<DosageListView> {

}
