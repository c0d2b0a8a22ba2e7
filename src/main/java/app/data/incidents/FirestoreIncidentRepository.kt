/*
 * Writes an incident to the Firestore "incidents" collection, either creating or overwriting it
 * depending on whether the model already has an id. Results reach the caller only through the
 * onSuccess and onFailure callbacks.
 */
package app.data.incidents

import com.tordavik.cages.data.models.IncidentModel
import com.google.firebase.firestore.FirebaseFirestore
import timber.log.Timber

class FirestoreIncidentRepository : IncidentsListenerContract {

    @JvmField val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    override fun saveIncident(
        model: IncidentModel,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // These keys, including petId for animalId, are the ones IncidentsFetchListener reads
        // back.
        val modelMap = hashMapOf<String, Any>().also {
            it["createdAt"] = model.createdAt
            it["date"] = model.date
            it["journal"] = model.journal
            it["type"] = model.type
            it["petId"] = model.animalId
            it["userId"] = model.userId
            it["uuid"] = model.uuid
        }

        Timber.d("--- getMedication add  model: $model")
        Timber.i("--- getMedication add animal: $modelMap")

        // An empty uuid means a new document: add() assigns the id, and the success listener
        // writes it into the model, though the stored uuid field stays empty. Otherwise set()
        // replaces the existing document.
        if (model.uuid.isEmpty()) {
            firestore
                .collection("incidents")
                .add(modelMap)
                .addOnSuccessListener(AddIncidentSuccessListener(model, onSuccess))
                .addOnFailureListener(IncidentsFailureListener(onFailure))
        } else {
            firestore
                .collection("incidents")
                .document(model.uuid)
                .set(modelMap)
                .addOnSuccessListener(IncidentsVoidSuccessListener<Void>(onSuccess))
                .addOnFailureListener(IncidentsExceptionListener(onFailure))
        }
    }
}
