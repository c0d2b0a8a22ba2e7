/*
 * After a Firestore add succeeds, copies the generated document id into the model's uuid and then
 * runs the callback, so the caller can see the new id.
 */
package app.data.medication

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.tordavik.cages.data.models.OutputModel

class MedicationAddListener(
    private val model: OutputModel,
    private val callback: () -> Unit
) : OnSuccessListener<DocumentReference> {
    override fun onSuccess(documentReference: DocumentReference) {
        val docuuid: String = documentReference.id
        model.uuid = docuuid
        callback()
    }
}
