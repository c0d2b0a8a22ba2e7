/*
 * Holds the default FirebaseFirestore instance, obtained once when the object is constructed.
 */
package app.data.appts.listeners

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreSourceImpl(val context: Context): ApptsListenerContract {
   var firestore: FirebaseFirestore
    init {
        firestore = FirebaseFirestore.getInstance()
    }
}
