/*
 * Reads the first document of a query snapshot into a MedicationActivitiesModel and hands it to
 * the callback, or hands over null when nothing matched.
 */
package app.data.medications

import com.tordavik.cages.data.models.MedicationActivitiesModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import timber.log.Timber
import java.util.HashMap

class ActivityFetchSuccessListener<TResult>(
    private val callback: (MedicationActivitiesModel?) -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val querySnapshot = result as QuerySnapshot
        Timber.d("--- getWellness querySnapshot: $querySnapshot")

        // An empty snapshot or a null conversion yields a null model.
        val model = querySnapshot.firstOrNull()?.let { doc ->
            doc.toObject(MedicationActivitiesModel::class.java)?.also { model ->
                model.uuid = doc.id
                model.createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now()
                model.medicationsId = doc.getString("medicationsId") ?: ""
                model.schedule = doc.getString("schedule") ?: ""
                // If scheduledTimes is missing or not a HashMap, an empty map is used instead; a
                // missing createdAt becomes the current time.
                model.scheduledTimes = doc.get("scheduledTimes") as? HashMap<String, Boolean> ?: hashMapOf()

                Timber.d("--- getFeedings item: ${model}")
            }
        }
        callback(model)
    }
}
