/*
 * Writes a medication output record to the Firestore collection "outputs", choosing add or set by
 * whether the model already has a uuid.
 */
package app.data.medication

import app.log.Log as Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.OutputModel

/**
 * The type Medication repository impl.
 */
class MedicationRepositoryImpl : OutputMarker {

    @JvmField var db: FirebaseFirestore = FirebaseFirestore.getInstance()

    override fun saveMedication(
        model: OutputModel,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // These keys match the ones MedicationLoadListener reads, with animalId stored under
        // petId.
        val data: HashMap<String, Any> = HashMap()
        data["createdAt"] = model.createdAt
        data["date"] = model.date
        data["fecalScore"] = model.fecalScore
        data["urine"] = model.urine
        data["notes"] = model.notes
        data["petId"] = model.animalId
        data["userId"] = model.userId
        data["uuid"] = model.uuid
        Logger.debug("--- getMedication add  model: $model")
        Logger.info("--- getMedication add animal: $data")
        // An empty uuid means a new record. add lets Firestore create the id, and
        // MedicationAddListener copies it back into the model, so a later save of the same model
        // takes the set branch and overwrites that document.
        if (model.uuid.isEmpty()) {
            db.collection("outputs").add(data)
                .addOnSuccessListener(MedicationAddListener(model, onSuccess))
                .addOnFailureListener(OutputFailureForwarder(onFailure))
        } else {
            db.collection("outputs").document(model.uuid).set(data)
                .addOnSuccessListener(OutputCompletionCallback<Void>(onSuccess))
                .addOnFailureListener(OutputExceptionForwarder(onFailure))
        }
    }

}
