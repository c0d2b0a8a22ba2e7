package app.medication2;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the medication screen.
 */
public interface MedicationPresenter extends MvpPresenter<MedicationView> {
}
