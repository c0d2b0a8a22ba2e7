/*
 * Reports the id Firestore generated for a newly added document to the callback. The task result
 * must be a DocumentReference, or the cast throws.
 */
package app.data.medications

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference

class DocumentIdSuccessListener<TResult>(
    private val callback: (String) -> Unit
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val documentReference = result as DocumentReference
        callback(documentReference.id)
    }
}
