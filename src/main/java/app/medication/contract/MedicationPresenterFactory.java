/*
 * Module that builds the medication presenter. createPresenter passes the context, the vitals
 * repository and the health record repository into a new MedicationListPresenter and returns it as
 * MedicationPresenter.
 */
package app.medication.contract;

import android.content.Context;

import app.medication.MedicationListPresenter;
import app.medication.MedicationPresenter;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.health.HealthRecordRepository;

public final class MedicationPresenterFactory implements FeatureModule {
    public final MedicationPresenter createPresenter(
        Context context,
        VitalsRepository dataStore,
        HealthRecordRepository medicationStore) {

        return new MedicationListPresenter(
            context,
            dataStore,
            medicationStore
        );
    }
}
