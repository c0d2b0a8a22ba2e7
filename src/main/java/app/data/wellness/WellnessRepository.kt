/*
 * Saves a WellnessModel to Firestore's "wellnesses" collection using the field names that
 * WellnessQueryListener reads back. A model without a uuid is added as a new document, and one
 * with a uuid overwrites that document. Success goes to onSaved and failure to onError.
 */
package app.data.wellness

import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.WellnessModel

class WellnessRepository() : WellnessSource {

    @JvmField val firestore = FirebaseFirestore.getInstance()

    override fun save(model: WellnessModel, onSaved: () -> Unit, onError: (Throwable) -> Unit) {
        val map = mutableMapOf<String, Any?>(
                "date" to model.date,
                "notes" to model.note,
                "petId" to model.animalId,
                "userId" to model.userId,
                "sneezingColour" to model.sneezing,
                "coughing" to model.coughing,
                "vomiting" to model.vomiting,
                "uuid" to model.uuid)

        // For add, Firestore picks the id, which is copied into model.uuid before onSaved runs, so
        // a later save takes the set path. The stored "uuid" field itself stays null or empty for
        // that document.
        if (model.uuid.isNullOrEmpty()) {
            firestore.collection("wellnesses")
                    .add(map)
                    .addOnSuccessListener {
                        model.uuid = it.id
                        onSaved()
                    }
                    .addOnFailureListener(WellnessFailureListener(onError))
        } else {
            firestore.collection("wellnesses")
                    .document(model.uuid)
                    .set(map)
                    .addOnSuccessListener(WellnessSaveSuccessListener<Void>(onSaved))
                    .addOnFailureListener(WellnessSaveFailureListener(onError))
        }
    }

}
