/*
 * Builds the appointment list contract by constructing a PetApptsListPresenter from a Context, a
 * VitalsRepository and a SyncClient; AppointmentListViewFactory calls this method.
 */
package app.appointment.contract2;

import android.content.Context;

import app.appointments2.AppointmentListView;
import app.appointments2.PetApptsListPresenter;
import app.appointments3.SyncClient;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

public final class AppointmentModule implements FeatureModule {

                public final AppointmentListView provideAppointmentList(Context context,
                                                                        VitalsRepository repository,
                                                                        SyncClient syncClient) {
                    // Each call creates a new presenter, and nothing is kept in the module.
                    return new PetApptsListPresenter(context, repository, syncClient);
        }

}
