/*
 * Turns a query snapshot of incident documents into models, filling each field explicitly with
 * defaults. It then passes the list, ordered by IncidentDateComparator, to the callback.
 */
package app.data.incidents

import com.tordavik.cages.data.models.IncidentModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import timber.log.Timber

class IncidentsFetchListener<TResult>(
    private val callback: (List<IncidentModel>) -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val querySnapshot = result as QuerySnapshot
        Timber.d("--- getMedication querySnapshot: $querySnapshot")
        val itemList = mutableListOf<IncidentModel>()
        for (doc in querySnapshot) {
            // A document that converts to null is skipped rather than failing the whole list.
            val model = doc.toObject(IncidentModel::class.java) ?: continue
            val uuid = doc.id
            model.uuid = uuid
            // Missing timestamps become the current time and missing strings become empty, so no
            // field is left unset.
            model.createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now()
            model.date = doc.getTimestamp("date") ?: Timestamp.now()
            model.journal = doc.getString("journal") ?: ""
            model.type = doc.getString("type") ?: ""
            model.userId = doc.getString("userId") ?: ""
            model.animalId = doc.getString("petId") ?: ""
            itemList.add(model)
        }
        if (itemList.size > 1) itemList.sortWith(IncidentDateComparator())
        callback(itemList)
    }
}
