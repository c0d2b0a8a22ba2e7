/*
 * After a medication is added, writes the document id Firestore generated into the model, then
 * calls the success callback, so callers can read the id once notified.
 */
package app.data.medications

import com.tordavik.cages.data.models.MedicationModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference

class MedicationUuidSaveSuccessListener<TResult>(
    private val model: MedicationModel,
    private val successCallback: () -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val documentReference = result as DocumentReference
        val uuid = documentReference.id
        model.uuid = uuid
        successCallback()
    }
}
