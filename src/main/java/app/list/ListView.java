package app.list;

import app.mvp.base.BasePresenter;
import com.tordavik.cages.data.models.MedicationModel;

/**
 * View contract for the list screen.
 */
public interface ListView extends BasePresenter {
    /** Works the end date out again from the start date, the duration and the schedule. */
    void updateEndDate();

    /** Tells the user that saving or deleting failed. */
    void showError();

    /** The medication as the form's fields now give it. */
    MedicationModel collectModel();
}
