/*
 * Turns the documents of a successful Firestore query into WellnessModel objects and fills each
 * model from the document's own field names, with fallbacks. When there is more than one item it
 * sorts the list with WellnessDateComparator, then passes it to onResult.
 */
package app.data.wellness

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.WellnessModel

class WellnessQueryListener(
        private val onResult: (List<WellnessModel>) -> Unit
) : OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(querySnapshot: QuerySnapshot) {
        timber.log.Timber.d("--- getWellness querySnapshot: $querySnapshot", *arrayOfNulls<Any>(0))

        val items = mutableListOf<WellnessModel>()

        querySnapshot.forEach {
            it.toObject(WellnessModel::class.java)?.also { item ->

                item.uuid = it.id
                // The document's field names differ from the model's (petId, notes,
                // sneezingColour). A missing string becomes an empty string, and a missing date
                // becomes Timestamp.now().
                item.animalId = it.getString("petId") ?: ""
                item.userId = it.getString("userId") ?: ""
                item.date = it.getTimestamp("date") ?: Timestamp.now()
                item.note = it.getString("notes") ?: ""
                item.sneezing = it.getString("sneezingColour") ?: ""
                item.coughing = it.getString("coughing") ?: ""
                item.vomiting = it.getString("vomiting") ?: ""

                items.add(item)
                timber.log.Timber.d("--- getNotes item: $item", *arrayOfNulls<Any>(0))
            }
        }

        if (items.size > 1) {
            items.sortWith(WellnessDateComparator())
        }

        onResult(items)
    }
}
