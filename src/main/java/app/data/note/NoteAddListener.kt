/*
 * Handles a successful note add: logs the generated document id, stores it as the note's uuid and
 * hands the updated note to the callback.
 */
package app.data.note

import app.log.Log as Log2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.tordavik.cages.data.models.NoteModel

class NoteAddListener(
    private val note: NoteModel,
    private val callback: (NoteModel) -> Unit
) : OnSuccessListener<DocumentReference> {
    override fun onSuccess(documentReference: DocumentReference) {
        Log2.debug("DocumentSnapshot added with ID: ${documentReference.id}")
        val docuuid: String = documentReference.id
        note.uuid = docuuid
        callback(note)
    }
}
