/*
 * Reads and writes medications and their daily activity records in Firestore. Each method builds a
 * query or a field map, starts an asynchronous task and attaches listener objects, so results
 * arrive only through the onSuccess and onFailure callbacks, never as return values. Medications
 * link to an animal through petId, and activities link to a medication through medicationsId. Both
 * save methods choose between creating and overwriting based on whether the model already has a
 * uuid.
 */
package app.data.medications

import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationActivitiesModel
import com.tordavik.cages.data.models.MedicationModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import timber.log.Timber
import java.util.Calendar

class FirestoreMedicationRepository : MedicationsListenerContract {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    override fun getMedications(
        model: AnimalModel,
        onSuccess: (List<MedicationModel>) -> Unit,
        onFailure: (Throwable) -> Unit,
        source: Source
    ) {
        // Fetches every medication whose petId equals the animal's uuid, from the server, the
        // cache or either, as the caller's Source asks.
        firestore
            .collection("medications")
            .whereEqualTo("petId", model.uuid)
            .get(source)
            .addOnSuccessListener(MedicationsFetchSuccessListener(onSuccess))
            .addOnFailureListener(MedicationsFetchFailureListener(onFailure))
    }

    override fun getTodayActivities(
        model: MedicationModel,
        onSuccess: (MedicationActivitiesModel?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Today's bounds use the device's default time zone. At 14:30 local time, for example, the
        // range runs from 00:00:00.000 to 23:59:59.999 of that same day.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val startTimestamp = Timestamp(calendar.time)

        // Reusing the calendar is fine here because startTimestamp already holds its own Date
        // taken from calendar.time.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999

        val endTimestamp = Timestamp(calendar.time)

        Timber.d("--- statusAdapter list presenter repo getTodayMedActivitiesModel")

        // At most one activity of this medication created within today's bounds
        firestore
            .collection("medicationActivities")
            .whereEqualTo("medicationsId", model.uuid)
            .whereGreaterThanOrEqualTo("createdAt", startTimestamp)
            .whereLessThanOrEqualTo("createdAt", endTimestamp)
            .limit(1)
            .get()
            .addOnSuccessListener(ActivityFetchSuccessListener(onSuccess))
            .addOnFailureListener(ActivityFetchFailureListener(onFailure))
    }

    override fun saveMedication(
        model: MedicationModel,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Some keys differ from property names (notes for note, petId for animalId) and must match
        // what MedicationsFetchSuccessListener reads.
        val modelMap = hashMapOf<String, Any>().also {
            it["createdAt"] = model.createdAt
            it["startDate"] = model.startDate
            it["endDate"] = model.endDate
            it["dosage"] = model.dosage
            it["drugName"] = model.drugName
            it["duration"] = model.duration
            it["notes"] = model.note
            it["schedule"] = model.schedule
            it["scheduledTimes"] = model.scheduledTimes
            it["userId"] = model.userId
            it["petId"] = model.animalId
            it["uuid"] = model.uuid
        }
        // With an empty uuid, add() creates a document and MedicationUuidSaveSuccessListener
        // stores the new id in the model, while the written uuid field stays empty. Otherwise
        // set() overwrites the whole document at that id.
        if (model.uuid.isEmpty()) {
            firestore
                .collection("medications")
                .add(modelMap)
                .addOnSuccessListener(MedicationUuidSaveSuccessListener(model, onSuccess))
                .addOnFailureListener(MedicationsThrowableListener(onFailure))
        } else {
            firestore
                .collection("medications")
                .document(model.uuid)
                .set(modelMap)
                .addOnSuccessListener(MedicationsVoidListener<Void>(onSuccess))
                .addOnFailureListener(MedicationsFailureForwarder(onFailure))
        }
    }

    override fun saveActivity(
        model: MedicationActivitiesModel,
        onSuccess: (String?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The map accepts nulls, and uuid is checked with isNullOrEmpty, so a null uuid is handled
        // the same as an empty one.
        val modelMap = hashMapOf<String, Any?>().also {
            it["createdAt"] = model.createdAt
            it["medicationsId"] = model.medicationsId
            it["schedule"] = model.schedule
            it["scheduledTimes"] = model.scheduledTimes
            it["uuid"] = model.uuid
        }
        // A new activity's generated id goes to onSuccess through DocumentIdSuccessListener. An
        // existing activity is overwritten by set() and reported through a different listener.
        if (model.uuid.isNullOrEmpty()) {
            firestore
                .collection("medicationActivities")
                .add(modelMap)
                .addOnSuccessListener(DocumentIdSuccessListener(onSuccess))
                .addOnFailureListener(MedicationsFailureListener(onFailure))
        } else {
            firestore
                .collection("medicationActivities")
                .document(model.uuid)
                .set(modelMap)
                .addOnSuccessListener(MedicationsNullSuccessListener<Void>(onSuccess))
                .addOnFailureListener(MedicationsExceptionListener(onFailure))
        }
    }
}
