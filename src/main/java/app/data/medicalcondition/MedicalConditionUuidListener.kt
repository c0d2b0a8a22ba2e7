/*
 * Handles a successful Firestore add by copying the new document's id into the model's uuid, and
 * only then runs the callback, so the callback sees the assigned id.
 */
package app.data.medicalcondition

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.tordavik.cages.data.models.MedicalConditionModel

/**
 * Success listener: assigns returned document id to model.uuid, then triggers callback.
 */
class MedicalConditionUuidListener<TResult>(
    private val model: MedicalConditionModel,
    private val callback: () -> Unit
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        val documentReference = result as DocumentReference
        model.uuid = documentReference.id
        callback()
    }
}
