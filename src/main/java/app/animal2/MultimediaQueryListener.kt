/*
 * Success listener for a Firestore query that converts each returned document into a
 * PetMultimedia, stamps it with its document ID, and passes the collected list to the callback.
 */
package app.animal2

import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.PetMultimedia
import com.google.android.gms.tasks.OnSuccessListener

class MultimediaQueryListener<TResult>(val callback: (MutableList<PetMultimedia>) -> Unit): OnSuccessListener<TResult> {

    override fun onSuccess(p: TResult) {
        p as QuerySnapshot
        val multimedia = arrayListOf<PetMultimedia>()
        for (snapshot in p) {
            // Documents that map to null are skipped, so the list can be shorter than the
            // snapshot, and an empty query gives an empty list.
            snapshot.toObject(PetMultimedia::class.java)?.let {
                it.uuid = snapshot.id
                multimedia.add(it)
            }
        }
        callback(multimedia)
    }

}
