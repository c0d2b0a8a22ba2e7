/*
 * Supplies the AppointmentsScreenBuilder binding: each createAppointmentsScreen call builds a new
 * FosterPresenter from the Context, Storage, SyncClient and VitalsRepository, passed through in
 * the order they arrive.
 */
package app.feature.pets.list.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.feature.pets.list.AppointmentsScreenBuilder;
import app.feature.pets.list.FosterPresenter;

public final class AppointmentsScreenModule implements FeatureModule {

    public final AppointmentsScreenBuilder createAppointmentsScreen(Context context, Storage appointmentRepository, SyncClient clinicRepository, VitalsRepository settings) {
        return new FosterPresenter(context, appointmentRepository, clinicRepository, settings);
    }
}
