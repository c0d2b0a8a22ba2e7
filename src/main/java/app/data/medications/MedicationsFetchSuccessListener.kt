/*
 * Builds a MedicationModel for each document of a medications query, field by field from the
 * document's own keys rather than by automatic conversion. It passes the list to the callback,
 * ordered by MedicationStartDateComparator when the list holds more than one item.
 */
package app.data.medications

import com.tordavik.cages.data.models.MedicationModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import timber.log.Timber
import java.util.HashMap

class MedicationsFetchSuccessListener<TResult>(
    private val callback: (List<MedicationModel>) -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val querySnapshot = result as QuerySnapshot
        Timber.d("--- getMedication querySnapshot: $querySnapshot")
        val itemList = mutableListOf<MedicationModel>()
        for (doc in querySnapshot) {
            val model = MedicationModel()
            val uuid = doc.id
            model.uuid = uuid
            // Missing timestamps default to the current time, missing strings to empty and a
            // missing scheduledTimes to an empty map.
            model.createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now()
            model.startDate = doc.getTimestamp("startDate") ?: Timestamp.now()
            model.endDate = doc.getTimestamp("endDate") ?: Timestamp.now()
            model.dosage = doc.getString("dosage") ?: ""
            model.drugName = doc.getString("drugName") ?: ""
            // Duration is read as any Number and truncated to Long, so a stored 7 or 7.9 both
            // become 7, and a missing value becomes 0.
            model.duration = doc.get("duration", Number::class.java)?.toLong() ?: 0L
            model.note = doc.getString("notes") ?: ""
            model.schedule = doc.getString("schedule") ?: ""
            model.scheduledTimes = doc.get("scheduledTimes") as? HashMap<String, Boolean> ?: hashMapOf()
            model.userId = doc.getString("userId") ?: ""
            model.animalId = doc.getString("petId") ?: ""

            itemList.add(model)

            Timber.d("--- getMedication item: $model")
        }
        if (itemList.size > 1) itemList.sortWith(MedicationStartDateComparator())
        callback(itemList)
    }
}
