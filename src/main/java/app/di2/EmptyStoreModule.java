/*
 * Supplies MedicalConditionMarker by constructing a FirestoreMedicalConditionStore with no
 * arguments, a new one on every call.
 */
package app.di2;

import app.data.medicalcondition.FirestoreMedicalConditionStore;
import app.data.medicalcondition.MedicalConditionMarker;

public final class EmptyStoreModule {

    public final MedicalConditionMarker createDefaultStore() {
        return new FirestoreMedicalConditionStore();
    }

}
