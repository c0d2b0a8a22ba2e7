/*
 * Its two results are the remoteSource and cacheSource arguments that CareInteractorModule passes
 * to AppointmentRepository; each call makes a new object.
 */
package app.di2;

import android.content.Context;
import app.calendar.CalendarReminderScheduler;
import app.calendar.ListenerContract;
import app.data.appointment.AppointmentRepositoryImpl;
import app.data.appointment.PetAppointmentMarker;
import app.media.store.VitalsRepository;

/**
 * Supplies the Firestore source of appointments and the calendar reminder scheduler.
 */
public final class CareRepositoryModule {

    public final PetAppointmentMarker createAppointmentSource(Context context) {
        return new AppointmentRepositoryImpl(context);
    }

    /**
     * The scheduler takes the user store from UserRepositoryModule as well as the context.
     */
    public final ListenerContract createCalendarScheduler(Context context, VitalsRepository store) {
        return new CalendarReminderScheduler(context, store);
    }
}
