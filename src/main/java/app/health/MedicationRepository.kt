/*
 * Implements HealthRecordRepository for medications. remoteSource is cast to
 * FirestoreMedicationRepository and cacheSource is cast to ReminderSync. Saves and deletes go to
 * Firestore first; local reminder updates run only inside the success callback, before onSuccess.
 * Reads pick the server or the cache depending on network availability.
 */
package app.health

import android.content.Context
import app.data.medications.FirestoreMedicationRepository
import app.data.medications.MedicationsListenerContract
import app.domain.session.ReminderSync
import app.domain.session.SessionStore
import app.ui.ViewUtils
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel

class MedicationRepository constructor(private val context: Context,
                                       val remoteSource: MedicationsListenerContract,
                                       private val cacheSource: SessionStore) : HealthRecordRepository {

    override fun updateMedicationAndAnimal(medication: MedicationModel, animal: AnimalModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit, prevMedication: MedicationModel?) {
        (remoteSource as FirestoreMedicationRepository).saveMedication(medication, {
            // With a null prevMedication, the safe call yields null and isNullOrEmpty() returns
            // true, so the previous medication is saved only when it exists and has scheduled
            // times.
            if (prevMedication?.scheduledTimes.isNullOrEmpty().not())
                (cacheSource as ReminderSync).saveMedication(prevMedication)

            (cacheSource as ReminderSync).animalStore
                    .enqueueMedicationSync(medication, animal)
            // onSuccess runs only after the sync for the new medication has been queued; Firestore
            // errors go directly to onError.
            onSuccess()
        }, onError)
    }

    override fun fetchMedications(animal: AnimalModel, onSuccess: (List<MedicationModel>) -> Unit, onError: (Throwable) -> Unit) {
        // Online, reads use Source.DEFAULT. Offline, they use Source.CACHE, which returns only
        // what was cached before.
        if (ViewUtils.isNetworkAvailable(context))
            (remoteSource as FirestoreMedicationRepository).getMedications(animal, onSuccess, onError, Source.DEFAULT)
        else (remoteSource as FirestoreMedicationRepository).getMedications(animal, onSuccess, onError, Source.CACHE)
    }


    /**
     * The document id is medication.uuid, so the medication must carry the uuid it was stored
     * under.
     */
    override fun deleteMedication(medication: MedicationModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as FirestoreMedicationRepository).firestore.collection("medications").document(medication.uuid).delete()
                .addOnSuccessListener {
                    (cacheSource as ReminderSync).saveMedication(medication)
                    // The deleted medication is handed to the cache's saveMedication before
                    // onSuccess. A failed delete skips the cache entirely.
                    onSuccess()
                }.addOnFailureListener(onError)
    }
}
