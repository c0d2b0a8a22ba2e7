/*
 * Saves notes to the Firestore collection "notes", using add for a note without a uuid and set on
 * its own document otherwise.
 */
package app.data.note

import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.NoteModel

class NoteRepositoryImpl : NoteMarker {

    @JvmField var db: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Writes note data, creating a new record when no UUID exists.
     */
    override fun saveNote(
        note: NoteModel,
        onSuccess: (NoteModel) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The map also holds the note's own uuid. On the add path that value is still empty when
        // written, and only the model receives the generated id afterwards.
        val data: HashMap<String, Any> = HashMap()
        data["date"] = note.date
        data["createdAt"] = note.createdAt
        data["notes"] = note.note
        data["petId"] = note.animalId
        data["userId"] = note.userId
        data["uuid"] = note.uuid
        if (note.uuid.isEmpty()) {
            db.collection("notes").add(data)
                .addOnSuccessListener(NoteAddListener(note, onSuccess))
                .addOnFailureListener(NoteAddFailureLogger(onFailure))
        } else {
            // Both branches call onSuccess with the note itself.
            db.collection("notes").document(note.uuid).set(data)
                .addOnSuccessListener(NoteSuccessForwarder<Void>(onSuccess, note))
                .addOnFailureListener(NoteAddErrorLogger(onFailure))
        }
    }

}
