/*
 * Builds NoteModel objects from a notes query result, overriding fields from the raw document,
 * then sorts them and returns them through the callback.
 */
package app.data.note

import app.log.Log as Logger
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.NoteModel

/**
 * Converts note query results into sorted models when data source resolves.
 */
class NoteLoadListener(
    private val callback: (List<NoteModel>) -> Unit
) : OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(querySnapshot: QuerySnapshot) {
        Logger.debug(
            "--- getNotes querySnapshot: $querySnapshot"
        )
        val notes: MutableList<NoteModel> = mutableListOf()
        for (document in querySnapshot) {
            val n: NoteModel? = document.toObject(NoteModel::class.java)
            if (n != null) {
                // Missing ids and text fall back to empty strings and missing timestamps to the
                // current time. The note text is read from the stored key notes and the animal id
                // from petId, matching what NoteRepositoryImpl writes.
                n.apply {
                    val docuuid: String = document.id
                    uuid = docuuid
                    val petuuid: String = document.getString("petId") ?: ""
                    animalId = petuuid
                    val useruuid: String = document.getString("userId") ?: ""
                    userId = useruuid
                    val date: Timestamp = document.getTimestamp("date") ?: Timestamp.now()
                    this.date = date
                    val createdAt: Timestamp = document.getTimestamp("createdAt") ?: Timestamp.now()
                    this.createdAt = createdAt
                    val note: String = document.getString("notes") ?: ""
                    this.note = note
                    notes.add(n)
                }
            }
        }
        // Sorting is skipped for zero or one note; otherwise NoteDateComparator decides the order.
        if (notes.size > 1) {
            notes.sortWith(NoteDateComparator())
        }
        callback(notes)
    }

}
