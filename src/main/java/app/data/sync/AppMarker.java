package app.data.sync;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicationModel;

/**
 * Schedules the reminders of medications and feedings.
 */
public interface AppMarker {
    /** Schedules the reminders of the animal's medication. */
    void enqueueMedicationSync(MedicationModel medication, AnimalModel animal);

    /** Schedules the reminders of the animal's feeding times. */
    void enqueueAnimalSync(AnimalModel animal);

    /** Cancels the reminders scheduled for this version of the medication. */
    void cancelMedicationSync(MedicationModel medication);

    /** Cancels the feeding reminders scheduled for this version of the animal. */
    void cancelAnimalSync(AnimalModel animal);
}
