/*
 * Writes a medical condition model to the Firestore "medicalConditions" collection, either as a
 * new document with a generated id or by overwriting the document named by the model's uuid. The
 * model's fields are first copied into a map, with animalId stored under the "petId" key. Results
 * reach the caller only through the onSuccess and onError lambdas, which are wrapped in listener
 * objects.
 */
package app.data.medicalcondition

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.MedicalConditionModel

/**
 * Firestore-backed implementation for MedicalCondition persistence.
 */
class FirestoreMedicalConditionStore : MedicalConditionMarker {

    @JvmField val firestore = FirebaseFirestore.getInstance()

    override fun addMedicalCondition(
        model: MedicalConditionModel,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val myMedicalCondition: MutableMap<String, Any?> = hashMapOf()
        with(myMedicalCondition) {
            put("conditionName", model.conditionName)
            put("createdAt", model.createdAt)
            put("date", model.date)
            put("notes", model.notes)
            put("solution", model.solution)
            put("petId", model.animalId)
            put("userId", model.userId)
            put("uuid", model.uuid)
        }
        timber.log.Timber.d("--- getMedication add  model: $model")
        timber.log.Timber.i("--- getMedication add animal: $myMedicalCondition")
        // A null or empty uuid means a new document: Firestore picks the id, and the listener
        // writes it into model.uuid before onSuccess runs. Otherwise set replaces the whole
        // document that has this id.
        if (model.uuid.isNullOrEmpty()) {
            firestore.collection("medicalConditions")
                .add(myMedicalCondition)
                .addOnSuccessListener(MedicalConditionUuidListener<DocumentReference>(model, onSuccess))
                .addOnFailureListener(FailureForwarder(onError))
        } else {
            firestore.collection("medicalConditions").document(model.uuid)
                .set(myMedicalCondition)
                .addOnSuccessListener(CompletionCallback<Void>(onSuccess))
                .addOnFailureListener(ExceptionForwarder(onError))
        }
    }
}
