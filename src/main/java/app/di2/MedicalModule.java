package app.di2;

import app.data.medicalcondition.MedicalConditionMarker;
import app.medical.MedicalConditionRepository;
import app.medical.MedicalConditionRepositoryImpl;

/**
 * Builds the medical condition repository over the store EmptyStoreModule supplies.
 */
public final class MedicalModule {

    /**
     * The store comes from EmptyStoreModule, not from a repository module in this package.
     */
    public final MedicalConditionRepository createMedicalRepository(MedicalConditionMarker store) {
        return new MedicalConditionRepositoryImpl(store);
    }
}
