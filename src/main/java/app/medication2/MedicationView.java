package app.medication2;

import app.mvp.base.BasePresenter;
import com.tordavik.cages.data.models.AnimalModel;

/**
 * View contract for the medication screen.
 */
public interface MedicationView extends BasePresenter {
    /** Shows the animal whose medication times these are; status is passed on unused. */
    void setAnimal(AnimalModel model, boolean status);

    /** Opens the time picker to add a time (position -1) or change the time at position. */
    void showTimePicker(int position);
}
