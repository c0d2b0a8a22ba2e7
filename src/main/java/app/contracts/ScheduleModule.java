/*
 * Builds the schedule contract as a new SchedulePresenterImpl from a Context, a VitalsRepository
 * and a MedicationRepository; ScheduleViewFactory calls this method.
 */
package app.contracts;

import android.content.Context;

import app.documents.ScheduleView;
import app.documents.SchedulePresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

/**
 * Presenter module for MVP architecture
 *
 * Provides the schedule presenter with its dependencies.
 */
public final class ScheduleModule implements FeatureModule {

    public final ScheduleView provideScheduleView(Context context,
                                      VitalsRepository repository,
                                      MedicationRepository dataSource) {
        // Nothing is cached, so each call returns a separate presenter.
        return new SchedulePresenterImpl(context, repository, dataSource);
    }



}
