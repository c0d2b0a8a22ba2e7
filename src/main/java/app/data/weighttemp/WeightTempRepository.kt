/*
 * Saves a WeightTempItem, converted by toHashMap, to Firestore's "weightTemp" collection under the
 * item's uuid, then reports the result through onSaved or onError. set replaces any existing
 * document with that id.
 */
package app.data.weighttemp

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.WeightTempItem
import com.tordavik.cages.data.models.toHashMap

class WeightTempRepository(context: Context) : WeightSource {

    @JvmField val firestore = FirebaseFirestore.getInstance()

    override fun save(item: WeightTempItem, onSaved: () -> Unit, onError: (Throwable) -> Unit) {
        val map = item.toHashMap()

        firestore.collection("weightTemp").document(item.uuid).set(map).addOnSuccessListener { onSaved() }.addOnFailureListener { onError(it) }
    }

}
