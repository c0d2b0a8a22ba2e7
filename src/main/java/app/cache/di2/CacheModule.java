/*
 * Dagger module whose provideCacheStore returns a new MedicationSchedulePresenter, typed as
 * ReminderPresenter. It is built from the context, the vitals repository and the health record
 * repository, in that order.
 */
package app.cache.di2;

import android.content.Context;

import app.di2.FeatureModule;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;
import app.medication.schedule.MedicationSchedulePresenter;
import app.medication.schedule.ReminderPresenter;

public final class CacheModule implements FeatureModule {

    public final ReminderPresenter provideCacheStore(final Context context, final VitalsRepository prefs, final HealthRecordRepository api) {
        return new MedicationSchedulePresenter(context, prefs, api);
    }
}
