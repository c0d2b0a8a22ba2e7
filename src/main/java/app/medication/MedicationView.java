package app.medication;

import app.mvp.base.BasePresenter;

/**
 * View side of the medication screen.
 */
public interface MedicationView extends BasePresenter {
    /** Tells the user that the medications could not be loaded or deleted. */
    void showNetworkError();
}
