/*
 * Implements AppointmentDataSource on top of two collaborators. remoteSource is cast to
 * AppointmentRepositoryImpl for every Firestore read and write on the "petAppointments"
 * collection. cacheSource is cast to CalendarReminderScheduler for local calendar events. Saves
 * and deletes reach Firestore first; the calendar is changed only in the success callback, and
 * only when the feature flag is enabled, before onSuccess runs. Queries turn each document into a
 * PetAppointment whose uuid is set from the document id. The constructor arguments must be these
 * concrete types, or each call throws ClassCastException.
 */
package app.appointments3

import android.content.Context
import app.calendar.CalendarReminderScheduler
import app.calendar.ListenerContract
import app.data.appointment.AppointmentRepositoryImpl
import app.data.appointment.PetAppointmentMarker
import app.resources.AnalyticsTracker
import app.ui.ViewUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.PetAppointment

/**
 * context is used both for the feature flag check and for the network check. Neither source is
 * copied, so every call works on the instances that were passed in.
 */
class AppointmentRepository constructor(val context: Context,
                                        val remoteSource: PetAppointmentMarker,
                                        val cacheSource: ListenerContract) : AppointmentDataSource {

    /**
     * The appointment is saved and its calendar event is added. The calendar is only touched
     * after the remote write succeeds.
     */
    override fun saveAppointment(appointment: PetAppointment, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AppointmentRepositoryImpl).saveAppointment(appointment, {
            //update the local calendar only if it is enabled
            if (ViewUtils.isFeatureEnabled(context, AnalyticsTracker.flag))
                (cacheSource as CalendarReminderScheduler).addEvent(appointment, null)
            // A failed save goes straight to onError with the unchanged Throwable, and no calendar
            // call is made.
            onSuccess()
        }, { error ->
            onError(error)
        })
    }

    /**
     * For "care", onSuccess can be called twice: first with the cached list, then with the server
     * list. Callers must accept a second, replacing result.
     */
    override fun fetchAppointments(userUuid: String, type: String, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit) {
        // Any type other than exactly "care" is read once with Source.DEFAULT.
        if (type == "care") {
            // serve the cached copy first, then refresh from the server when online
            (remoteSource as AppointmentRepositoryImpl).loadAppointments(userUuid, type, onSuccess, onError, Source.CACHE)
            // remoteSource is already smart-cast by the cast on the previous line, so no second
            // cast is needed. When offline, only the cache read happens.
            if (ViewUtils.isNetworkAvailable(context)) remoteSource.loadAppointments(userUuid, type, onSuccess, onError, Source.DEFAULT)
        } else (remoteSource as AppointmentRepositoryImpl).loadAppointments(userUuid, type, onSuccess, onError, Source.DEFAULT)
    }

    /**
     * The calendar event is removed using the same uuid as the Firestore document, so both must
     * share that id.
     */
    override fun deleteAppointmentByUuid(uuid: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AppointmentRepositoryImpl).db.collection("petAppointments").document(uuid).delete()
                .addOnSuccessListener {
                    //update the local calendar only if it is enabled
                    if (ViewUtils.isFeatureEnabled(context, AnalyticsTracker.flag))
                        (cacheSource as CalendarReminderScheduler).removeEvent(uuid)
                    // onSuccess runs after the optional calendar removal, so callers see both
                    // changes done.
                    onSuccess()
                }.addOnFailureListener { error ->
                    onError(error)
                }
    }

    /**
     * Results include every appointment of the user, with no type filter. The read source comes
     * from resolveSource() on the remote repository.
     */
    override fun fetchUserAppointments(userUuid: String, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AppointmentRepositoryImpl).db.collection("petAppointments").whereEqualTo("userId", userUuid).get(remoteSource.resolveSource())
                .addOnSuccessListener { result ->
                    onSuccess(result.map { document ->
                        document.toObject(PetAppointment::class.java).also { it.uuid = document.id }
                    })
                }.addOnFailureListener { onError(it) }
    }

    /**
     * whereGreaterThan is strict, so an appointment whose startAt equals date exactly is left out.
     */
    override fun fetchAppointmentsFromDate(userUuid: String, date: Timestamp, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AppointmentRepositoryImpl).db.collection("petAppointments").whereEqualTo("userId", userUuid).whereGreaterThan("startAt", date).get(remoteSource.resolveSource())
                .addOnSuccessListener { result ->
                    onSuccess(result.map { document ->
                        document.toObject(PetAppointment::class.java).also { it.uuid = document.id }
                    })
                }.addOnFailureListener { onError(it) }
    }
}
