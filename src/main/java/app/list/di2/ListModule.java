/*
 * Provides the list presenter. Each call makes a new MedicationEditPresenter from the context, the
 * settings store and the health record repository, and exposes it only as ListPresenter.
 */
package app.list.di2;

import android.content.Context;

import app.di2.FeatureModule;
import app.health.HealthRecordRepository;
import app.list.ListPresenter;
import app.list.MedicationEditPresenter;
import app.media.store.VitalsRepository;

public final class ListModule implements FeatureModule {
    public final ListPresenter provideListPresenter(Context context,
                                                    VitalsRepository settings,
                                                    HealthRecordRepository healthRecordRepository) {
        return new MedicationEditPresenter(context, settings, healthRecordRepository);
    }
}
