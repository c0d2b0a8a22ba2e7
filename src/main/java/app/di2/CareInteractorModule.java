/*
 * Builds the appointments repository by handing the context, the Firestore appointment source and
 * the calendar scheduler to one AppointmentRepository, returned as a SyncClient.
 */
package app.di2;

import android.content.Context;
import app.appointments3.AppointmentRepository;
import app.appointments3.SyncClient;
import app.calendar.ListenerContract;
import app.data.appointment.PetAppointmentMarker;

/**
 * Supplies the appointments repository: the appointments source with its calendar events.
 */
public final class CareInteractorModule {

    public final SyncClient createAppointmentRepository(Context context,
                                                    PetAppointmentMarker remoteSource,
                                                    ListenerContract cacheSource) {
        // Each call makes a new instance.
        return new AppointmentRepository(context, remoteSource, cacheSource);
    }
}
