/*
 * Success listener that reads a user document and, when that user's pets list lacks petId, appends
 * the id and writes the extended list back to the same user document in the users collection.
 */
package app.animal2

import com.google.firebase.firestore.DocumentSnapshot
import app.log.Log
import com.google.android.gms.tasks.OnSuccessListener

class UserPetAddListener<TResult>(val database: AnimalRemoteSourceImpl, val petId: String, val userId: String): OnSuccessListener<TResult> {

    override fun onSuccess(p: TResult) {
        p as DocumentSnapshot
        Log.debug("${p.id} => ${p.data}")
        p.data?.let {
            // Nothing is written when the document has no data, has no fields, or has a pets field
            // that is not a list.
            if (it.size > 0) {
                (it["pets"] as? MutableList<*>)?.let { pets ->
                    (pets as MutableList<String?>).let { list ->
                        if (list.none { pet -> pet == petId }) {
                            list.add(petId)
                            // update the user's "pets" field with the extended list
                            val userDocument = database.firestore.collection("users").document(userId)
                            userDocument.update("pets", list)
                        }
                    }
                }
            }
        }
    }

}
