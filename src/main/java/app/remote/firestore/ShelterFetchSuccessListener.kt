/*
 * Parses a fetched shelter document through the repository and reports the model to onSuccess; a
 * missing or empty document parses to null and is reported to onFailure with a generic parse
 * exception.
 */
package app.remote.firestore

import com.google.firebase.firestore.DocumentSnapshot
import com.tordavik.cages.data.models.ShelterModel
import com.google.android.gms.tasks.OnSuccessListener

class ShelterFetchSuccessListener(
    private val repository: FirestoreDataRepository,
    private val onSuccess: (ShelterModel) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {
        FirestoreDataRepository.parseShelterFrom(repository, documentSnapshot!!)?.let { onSuccess(it) }
            ?: onFailure(Exception("Something went wrong when trying to parse ShelterModel"))
    }
}
