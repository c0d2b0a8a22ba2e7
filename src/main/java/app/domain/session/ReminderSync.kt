package app.domain.session

import android.content.Context
import app.animal2.AnimalLookup
import app.appointments3.AppointmentDataSource
import app.appointments3.SyncClient
import app.calendar.ListenerContract
import app.data.medications.MedicationsListenerContract
import app.data.sync.AppMarker
import app.media.store.VitalsRepository
import app.resources.AnalyticsTracker
import app.ui.ViewUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import timber.log.Timber

/**
 * Keeps the device's reminders in step with the signed-in user's data: feeding and medication
 * alarms are scheduled and cancelled through animalStore (the AppMarker); appointments are written to the device calendar (the ListenerContract) while calendar access is
 * granted.
 */
class ReminderSync(
    private val context: Context,
    private val userStore: VitalsRepository,
    val animalStore: AppMarker,
    private val animalSource: AnimalLookup,
    private val medicationSource: MedicationsListenerContract,
    private val calendar: ListenerContract,
    private val appointmentSource: SyncClient
) : SessionStore {

    /**
     * Schedules the feeding and medication reminders of every shown animal of the signed-in user.
     */
    fun updateAllNotifications() {
        // With no signed-in user, nothing is scheduled.
        val userUuid = userStore.user?.userUuid ?: return
        // Hidden animals are skipped; each shown animal's feeding alarms are queued before its
        // medications are fetched.
        loadAnimals(userUuid) { animals ->
            animals.filter { !it.isHidden }.forEach { animal ->
                saveAnimal(animal)
                // Source.DEFAULT asks the server and falls back to the Firestore cache when
                // offline; a failure is only logged.
                medicationSource.getMedications(animal, { medications ->
                    medications.forEach { animalStore.enqueueMedicationSync(it, animal) }
                }, { Timber.e(it) }, Source.DEFAULT)
            }
        }
    }

    /**
     * Brings the reminders of the user's animals in step with a signed-out session: their feeding
     * and medication alarms are cancelled.
     */
    fun refreshAnimals(userUuid: String) {
        // Hidden animals are included here, unlike in updateAllNotifications, so their alarms are
        // cancelled too.
        loadAnimals(userUuid) { animals ->
            animals.forEach { animal ->
                storeAnimal(animal)
                medicationSource.getMedications(animal, { medications ->
                    medications.forEach { saveMedication(it) }
                }, { Timber.e(it) }, Source.DEFAULT)
            }
        }
    }

    /**
     * Puts the user's appointments from now on into the device calendar, named after their animals;
     * nothing happens without calendar access. With no uuid the signed-in user's is used.
     */
    fun updateCalendars(userUuid: String? = null) {
        // An explicit uuid is used even when no user is signed in.
        val uuid = userUuid ?: userStore.user?.userUuid ?: return
        // Returns before any query when the check fails, so no appointments are fetched.
        if (!ViewUtils.isFeatureEnabled(context, AnalyticsTracker.flag)) return
        // Animals load first so every event can carry its pet's name; an appointment whose petId
        // matches no loaded animal gets a null name.
        loadAnimals(uuid) { animals ->
            val names = animals.associate { it.uuid to it.name }
            (appointmentSource as AppointmentDataSource).fetchAppointmentsFromDate(uuid, Timestamp.now(), { appointments ->
                appointments.forEach { calendar.addEvent(it, names[it.petId]) }
            }, { Timber.e(it) })
        }
    }

    /**
     * Removes the signed-in user's appointments from the device calendar.
     */
    fun deleteCalendarEvents() {
        // Removes every appointment of the user, past ones too, not only those from now on that
        // updateCalendars adds.
        val userUuid = userStore.user?.userUuid ?: return
        (appointmentSource as AppointmentDataSource).fetchUserAppointments(userUuid, { appointments ->
            appointments.forEach { calendar.removeEvent(it.uuid) }
        }, { Timber.e(it) })
    }

    /**
     * Cancels the feeding alarms of this version of the animal.
     */
    fun storeAnimal(animal: AnimalModel) {
        animalStore.cancelAnimalSync(animal)
    }

    /**
     * Schedules the feeding reminders of the animal.
     */
    fun saveAnimal(animal: AnimalModel) {
        animalStore.enqueueAnimalSync(animal)
    }

    /**
     * Cancels the reminders of this version of the medication.
     */
    fun saveMedication(medication: MedicationModel?) {
        medication?.let { animalStore.cancelMedicationSync(it) }
    }

    /** The user's animals of every type. */
    private fun loadAnimals(userUuid: String, onLoaded: (List<AnimalModel>) -> Unit) {
        // Runs one query per AnimalType, and onLoaded runs once, after all of them have answered,
        // with whatever succeeded. With no types, pending starts at 0 and onLoaded is never
        // called.
        val animals = mutableListOf<AnimalModel>()
        val types = AnimalType.values()
        var pending = types.size
        types.forEach { type ->
            animalSource.loadAnimals(type, userUuid, {
                animals.addAll(it)
                pending--
                if (pending == 0) onLoaded(animals)
            }, {
                Timber.e(it)
                // A failure counts as an answer, so one failing type does not hold back the
                // animals of the others.
                pending--
                if (pending == 0) onLoaded(animals)
            })
        }
    }
}
