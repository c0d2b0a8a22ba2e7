/*
 * Handles a successful Firestore add of an incident: it copies the generated document id into the
 * model, then signals success.
 */
package app.data.incidents

import com.tordavik.cages.data.models.IncidentModel
import com.google.firebase.firestore.DocumentReference
import com.google.android.gms.tasks.OnSuccessListener

class AddIncidentSuccessListener<TResult>(
    private val model: IncidentModel,
    private val successCallback: () -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        // Throws if the task result is not a DocumentReference.
        val docRef = result as DocumentReference
        val uuid = docRef.id
        model.uuid = uuid
        successCallback()
    }
}
