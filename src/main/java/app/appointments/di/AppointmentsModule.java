/*
 * Supplies the appointments presenter to the Dagger graph through AppointmentsFactory.
 */
package app.appointments.di;

import android.content.Context;

import app.appointments.AppointmentsComponent;
import app.appointments.AppointmentsPresenter;
import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;

public final class AppointmentsModule
        implements FeatureModule {


    /**
     * Builds a new AppointmentsPresenter on each call. The parameter names follow the presenter's
     * fields, not the argument types.
     */
    public final AppointmentsComponent createAppointments(Context context, Storage bookingRepository, SyncClient appointmentCache, VitalsRepository userRepository) {
        return new AppointmentsPresenter(context, bookingRepository, appointmentCache, userRepository);
    }

}
