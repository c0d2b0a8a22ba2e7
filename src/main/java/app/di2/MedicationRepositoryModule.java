/*
 * Each call creates a new FirestoreMedicationRepository, typed as MedicationsListenerContract, the
 * kind of medication source that ReminderSync reads.
 */
package app.di2;

import app.data.medications.FirestoreMedicationRepository;
import app.data.medications.MedicationsListenerContract;

/**
 * Supplies the Firestore source of medications.
 */
public final class MedicationRepositoryModule {

    public final MedicationsListenerContract createMedicationSource() {
        return new FirestoreMedicationRepository();
    }
}
