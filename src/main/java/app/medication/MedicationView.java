package app.medication;

import app.mvp.base.BasePresenter;

/**
 * View side of the medication screen; it adds nothing beyond BasePresenter.
 */
public interface MedicationView extends BasePresenter {
}
