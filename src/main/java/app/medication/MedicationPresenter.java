/*
 * Presenter interface tied to MedicationView; it declares no methods of its own.
 */
package app.medication;

import app.mvp.base.MvpPresenter;

public interface MedicationPresenter extends MvpPresenter<MedicationView> {
}
