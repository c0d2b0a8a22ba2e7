/*
 * Implements MedicationRepository for pet pictures and multimedia records, casting remoteSource to
 * MultimediaStorageRepository. Upload is a three-step chain: store the file, resolve the download
 * URL of its storage path, then write a PetMultimedia record holding that URL. A failure at any
 * step goes to onError and stops the chain. The other methods are thin wrappers over the
 * "petMultimedia" collection or getPetPicture.
 */
package app.medication3

import android.content.Context
import app.animal2.AnimalLookup
import app.animal2.MultimediaQueryListener
import app.data.multimedia.MultimediaMarker
import app.data.multimedia.MultimediaStorageRepository
import com.tordavik.cages.data.models.MultimediaFileModel
import com.tordavik.cages.data.models.PetMultimedia
import java.io.File

class MultimediaRepository constructor(val context: Context,
                                       val remoteSource: MultimediaMarker,
                                       private val localSource: AnimalLookup) : MedicationRepository {

    override fun uploadFile(animalUuid: String, imageFile: File, userUuid: String, onSuccess: (PetMultimedia) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as MultimediaStorageRepository).uploadPhoto(animalUuid, imageFile, { filePath ->
            val storageRef = remoteSource.storageRef.child(remoteSource.buildPetPicturePath(animalUuid, filePath))
            // The path from buildPetPicturePath must match where uploadPhoto stored the file, or
            // the URL lookup fails.
            storageRef.downloadUrl
                    .addOnSuccessListener { uri ->
                        val multimedia = PetMultimedia()
                        multimedia.petId = animalUuid
                        multimedia.userId = userUuid
                        // filePath holds the full download URL string, not the storage path.
                        multimedia.filePath = uri.toString()
                        // onSuccess receives the record only after it has been written.
                        remoteSource.addPetMultimedia(multimedia, onSuccess, onError)
                    }.addOnFailureListener { onError(it) }
        }, {
            onError(it)
        })
    }


    /**
     * The result is nullable, so callers must handle a null File.
     */
    override fun downloadFile(fileRecord: MultimediaFileModel, onSuccess: (File?) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as MultimediaStorageRepository).getPetPicture(fileRecord, onSuccess, onError)
    }

    /**
     * The pet's multimedia records from "petMultimedia", in stored order.
     */
    fun getMultimediaList(animalUuid: String, onSuccess: (MutableList<PetMultimedia>) -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as MultimediaStorageRepository).firestore.collection("petMultimedia").whereEqualTo("petId", animalUuid).get()
                .addOnSuccessListener(MultimediaQueryListener(onSuccess))
                .addOnFailureListener { onError(it) }
    }

    /**
     * Deletes the multimedia record with this uuid; the stored picture itself stays.
     */
    fun deleteFile(uuid: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        (remoteSource as MultimediaStorageRepository).firestore.collection("petMultimedia").document(uuid).delete()
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener { onError(it) }
    }
}
