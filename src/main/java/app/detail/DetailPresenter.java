package app.detail;

import app.mvp.base.MvpPresenter;
import com.tordavik.cages.data.models.MedicationModel;

/**
 * Presenter contract for the detail screen.
 */
public interface DetailPresenter extends MvpPresenter<DetailView> {
    /** Deletes the medication shown at index in the list. */
    void deleteMedication(MedicationModel model, int index);
}
