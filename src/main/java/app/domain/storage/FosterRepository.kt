/*
 * Stores the user's animals through the remote source, which every method but getContext casts to
 * AnimalRemoteSourceImpl, so that source must be one. Creating and updating go through its save
 * and update calls, and hiding reuses the update. Deleting, linking to a user and both queries use
 * its Firestore instance directly. The session store is public so FosterUpdateAction can reach the
 * reminders after a write.
 */
package app.domain.storage

import android.content.Context
import app.animal2.AnimalIdCheckListener
import app.animal2.AnimalLookup
import app.animal2.AnimalQueryErrorHandler
import app.animal2.AnimalRemoteSourceImpl
import app.animal2.ExceptionForwarder
import app.animal2.UserPetAddListener
import app.animal2.VoidSuccessListener
import app.appointments3.SyncClient
import app.domain.session.SessionStore
import app.health.HealthRecordRepository
import app.media.store.VitalsRepository
import app.ui.ViewUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.UserModel

/**
 * The user's animals, written through the remote source (an AnimalRemoteSourceImpl) into "pets".
 * The session store keeps the animals' reminders in step (see FosterUpdateAction).
 */
class FosterRepository(
    private val context: Context,
    userStore: VitalsRepository,
    val remoteSource: AnimalLookup,
    appointmentSource: SyncClient,
    val sessionStore: SessionStore,
    healthRecords: HealthRecordRepository
) : Storage {

    override fun getContext(): Context = context

    override fun createNewAnimal(animal: AnimalModel, onSuccess: (String?) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AnimalRemoteSourceImpl).saveRemote(animal, onSuccess, onError)
    }

    override fun updateAnimal(animal: AnimalModel, onSuccess: (String?) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AnimalRemoteSourceImpl).updateAnimal(animal, onSuccess, onError)
    }

    /**
     * With hide the animal stays stored, marked hidden; without, its document is deleted.
     */
    override fun removeAnimal(animal: AnimalModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit, hide: Boolean) {
        val remote = remoteSource as AnimalRemoteSourceImpl
        // Hiding sets the flag on the caller's own object before the write, so the model reads
        // hidden even if the write fails; the update's id argument is dropped because onSuccess
        // takes none.
        if (hide) {
            animal.isHidden = true
            remote.updateAnimal(animal, { onSuccess() }, onError)
        } else {
            // Deletes only the document keyed by the animal's uuid; the adapters pass success and
            // the exception on to the callbacks.
            remote.firestore.collection("pets")
                .document(animal.uuid)
                .delete()
                .addOnSuccessListener(VoidSuccessListener<Void>(onSuccess))
                .addOnFailureListener(ExceptionForwarder(onError))
        }
    }

    /**
     * Reads the user's document first, and UserPetAddListener does the linking with the remote
     * source and both ids once the read succeeds; no failure listener is attached here.
     */
    override fun addAnimalToUser(petUuid: String, userUuid: String) {
        val remote = remoteSource as AnimalRemoteSourceImpl
        remote.firestore.collection("users")
            .document(userUuid)
            .get()
            .addOnSuccessListener(UserPetAddListener<DocumentSnapshot>(remote, petUuid, userUuid))
    }

    /**
     * Matches animal_id only within the user's shelter; AnimalIdCheckListener decides from the
     * whole result what onSuccess gets.
     */
    override fun queryPetsByAnimalId(animalId: String, user: UserModel, onSuccess: (AnimalModel?) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as AnimalRemoteSourceImpl).firestore.collection("pets")
            .whereEqualTo("animal_id", animalId)
            .whereEqualTo("shelterId", user.shelterId)
            .get()
            .addOnCompleteListener(AnimalIdCheckListener<QuerySnapshot>(user, onSuccess))
            .addOnFailureListener(AnimalQueryErrorHandler(onError))
    }

    /**
     * Reads hidden animals of the user from the given Firestore Source; mapNotNull skips documents
     * ViewUtils cannot convert, so an empty list may also mean none converted.
     */
    override fun loadHiddenPets(userUuid: String, onSuccess: (List<AnimalModel>) -> Unit, onError: (Throwable) -> Unit, source: Source) {
        (remoteSource as AnimalRemoteSourceImpl).firestore.collection("pets")
            .whereEqualTo("userId", userUuid)
            .whereEqualTo("isHidden", true)
            .get(source)
            .addOnSuccessListener { querySnapshot ->
                onSuccess(querySnapshot.mapNotNull { ViewUtils.toAnimalModel(it) })
            }
            .addOnFailureListener(AnimalQueryErrorHandler(onError))
    }
}
