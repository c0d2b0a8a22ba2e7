/*
 * Success listener for a Firestore add: it casts the result to a DocumentReference, logs the new
 * document ID and passes that ID to the callback.
 */
package app.animal2

import com.google.firebase.firestore.DocumentReference
import app.log.Log
import com.google.android.gms.tasks.OnSuccessListener

class DocumentAddedListener<TResult>(val callback: (String) -> Unit): OnSuccessListener<TResult> {

    override fun onSuccess(p: TResult) {
        (p as DocumentReference).let {
            Log.debug("DocumentSnapshot added with ID: " + it.id)
            callback(it.id)
        }
    }
}
