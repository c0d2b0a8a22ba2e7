package app.data.feedings

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.FeedingModel
import java.util.Calendar

/**
 * The daily feeding records in the "feedings" collection: one per animal and day, its map keyed by
 * feeding time with whether that feeding was given, linked to the animal by "petId".
 */
class FirestoreFeedingRepository : WriteListenerContract {

    /**
     * One client shared by every call. Firebase must be initialised before this repository is
     * made.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * The record of the animal created during the current local day, or null when there is none yet.
     */
    fun getTodayFeedings(animal: AnimalModel, onSuccess: (FeedingModel?) -> Unit, onError: (Throwable) -> Unit) {
        // Bounds of the current local day in the device time zone, both inclusive. For example, at
        // 14:30 the range runs from 00:00:00.000 to 23:59:59.999 of that same day.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTimestamp = Timestamp(calendar.time)
        // The same calendar is reused after startTimestamp is taken, so the end stays on the
        // start's day.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        val endTimestamp = Timestamp(calendar.time)

        // Only the first match is read. If an animal has several records on one day, the query
        // does not fix which of them comes back.
        firestore
            .collection("feedings")
            .whereEqualTo("petId", animal.uuid)
            .whereGreaterThanOrEqualTo("createdAt", startTimestamp)
            .whereLessThanOrEqualTo("createdAt", endTimestamp)
            .limit(1)
            .get()
            .addOnSuccessListener { querySnapshot ->
                val model = querySnapshot.firstOrNull()?.let { doc ->
                    doc.toObject(FeedingModel::class.java)?.also { it.uuid = doc.id }
                }
                // Null both when no record exists and when the document does not map to
                // FeedingModel.
                onSuccess(model)
            }
            .addOnFailureListener(WriteErrorListener(onError))
    }

    /**
     * An empty uuid adds a new record and gives the model its generated id; otherwise the record with
     * that id is overwritten.
     */
    fun saveFeeding(model: FeedingModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val modelMap = hashMapOf<String, Any>(
            "createdAt" to model.createdAt,
            "feedings" to model.feedings,
            "petId" to model.petId,
            "uuid" to model.uuid
        )
        if (model.uuid.isEmpty()) {
            firestore
                .collection("feedings")
                .add(modelMap)
                .addOnSuccessListener {
                    // The uuid is set only after the add succeeds. If it is still empty on the
                    // next save, that save adds another record for the day.
                    model.uuid = it.id
                    onSuccess()
                }
                .addOnFailureListener(WriteFailureListener(onError))
        } else {
            firestore
                .collection("feedings")
                .document(model.uuid)
                .set(modelMap)
                .addOnSuccessListener(WriteSuccessListener<Void>(onSuccess))
                .addOnFailureListener(WriteErrorListener(onError))
        }
    }
}
