package app.appointments3

import com.google.firebase.Timestamp
import com.tordavik.cages.data.models.PetAppointment

/**
 * The pet appointments: saved with saveAppointment, listed by pet
 * and calendar type, by user or from a date on, and deleted by uuid.
 */
interface AppointmentDataSource : SyncClient {

    fun saveAppointment(appointment: PetAppointment, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    fun fetchAppointments(userUuid: String, type: String, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Deletion is by document uuid alone, whatever pet or calendar the appointment belongs to.
     */
    fun deleteAppointmentByUuid(uuid: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    fun fetchUserAppointments(userUuid: String, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit)

    /**
     * FetchPetsRunnable passes Timestamp.now() here to get only the upcoming appointments.
     */
    fun fetchAppointmentsFromDate(userUuid: String, date: Timestamp, onSuccess: (List<PetAppointment>) -> Unit, onError: (Throwable) -> Unit)
}
