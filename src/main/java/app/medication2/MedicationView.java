package app.medication2;

import app.mvp.base.BasePresenter;

/**
 * View contract for the medication screen.
 */
public interface MedicationView extends BasePresenter {
}
