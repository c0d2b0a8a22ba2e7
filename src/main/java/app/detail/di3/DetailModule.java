/*
 * Provides the detail presenter. Each call makes a new MedicationsPresenter from the context, the
 * settings store and the health record repository, and exposes it only as DetailPresenter.
 */
package app.detail.di3;

import android.content.Context;

import app.detail.DetailPresenter;
import app.detail.MedicationsPresenter;
import app.di2.FeatureModule;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;

public final class DetailModule implements FeatureModule {
    public final DetailPresenter provideDetailPresenter(Context context,
                                                        VitalsRepository settings,
                                                        HealthRecordRepository healthRecordRepository) {
        return new MedicationsPresenter(context, settings, healthRecordRepository);
    }
}
