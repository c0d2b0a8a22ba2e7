/*
 * Wraps Firebase Storage and Firestore calls for pet pictures and multimedia listings, and passes
 * every result back through success and error lambdas instead of return values. Each query method
 * attaches a private listener pair. The success listener casts the snapshot, converts documents
 * with toObject, filters them on contentType, stamps the document id into uuid, sorts them with
 * its own comparator and invokes the callback. The failure listener forwards the exception.
 * Uploads and downloads resolve their paths against the shared storageRef root, and picture paths
 * come from buildPetPicturePath.
 */
package app.data.multimedia

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.tordavik.cages.data.models.MultimediaFileModel
import com.tordavik.cages.data.models.PetMultimedia
import java.io.File
import java.util.UUID

/**
 * Encapsulates Firebase storage and Firestore multimedia queries.
 */
class MultimediaStorageRepository(
    private val context: Context
) : MultimediaMarker {

    val firestore = FirebaseFirestore.getInstance()
    private val storage: FirebaseStorage = FirebaseStorage.getInstance()
    /**
     * Root reference of the default bucket; every storage path in this class is resolved relative
     * to it.
     */
    val storageRef: StorageReference = storage.reference

    /**
     * Stores the photo under a random UUID name with ".jpg" appended, whatever the file's real
     * format. For petId "p1" the path looks like pets/p1/pictures/<uuid>.jpg. onSuccess receives
     * only that file name, not the full path or a download URL, so the caller must rebuild the
     * path with buildPetPicturePath.
     */
    override fun uploadPhoto(
        petId: String,
        photo: File,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val path = buildPetPicturePath(petId, fileName)
        val imageRef = storageRef.child(path)
        val uploadTask: UploadTask = imageRef.putFile(Uri.fromFile(photo))

        uploadTask
            .addOnSuccessListener(UploadSuccessListener<UploadTask.TaskSnapshot>(onSuccess, fileName))
            .addOnFailureListener(UploadFailureListener(onError))
    }

    /**
     * Reads the trainings subcollection of one shelter, filtered in the query to contentType
     * "video/mp4". The source argument selects server, cache or default lookup as Firestore's
     * Source defines them. The success listener orders the results with
     * MultimediaCreationComparator.
     */
    override fun getShelterTrainings(
        shelterId: String,
        onSuccess: (List<MultimediaFileModel>) -> Unit,
        onError: (Throwable) -> Unit,
        source: Source
    ) {
        firestore.collection("shelters")
            .document(shelterId)
            .collection("trainings")
            .whereEqualTo("contentType", "video/mp4")
            .get(source)
            .addOnSuccessListener(
                ShelterTrainingsSuccessListener<QuerySnapshot>(onSuccess)
            )
            .addOnFailureListener(
                ShelterTrainingsFailureListener(onError)
            )
    }

    /**
     * Runs the same query as getShelterTrainings, but on the top-level trainings collection and
     * sorted with MultimediaUploadDateComparator.
     */
    override fun getTrainings(
        onSuccess: (List<MultimediaFileModel>) -> Unit,
        onError: (Throwable) -> Unit,
        source: Source
    ) {
        firestore.collection("trainings")
            .whereEqualTo("contentType", "video/mp4")
            .get(source)
            .addOnSuccessListener(
                TrainingsSuccessListener<QuerySnapshot>(onSuccess)
            )
            .addOnFailureListener(
                TrainingsFailureListener(onError)
            )
    }

    /**
     * Reads the top-level fosteringGuides collection, mp4 entries only, and its listener sorts
     * them with MultimediaDateDescComparator.
     */
    override fun getFosteringGuides(
        onSuccess: (List<MultimediaFileModel>) -> Unit,
        onError: (Throwable) -> Unit,
        source: Source
    ) {
        firestore.collection("fosteringGuides")
            .whereEqualTo("contentType", "video/mp4")
            .get(source)
            .addOnSuccessListener(
                FosteringGuidesSuccessListener<QuerySnapshot>(onSuccess)
            )
            .addOnFailureListener(
                FosteringGuidesFailureListener(onError)
            )
    }

    /**
     * Unlike the other queries, this one applies no contentType filter. Its success listener
     * instead keeps only documents whose contentType is not "video/mp4" and sorts them with
     * MultimediaTitleComparator.
     */
    override fun getShelterDocuments(
        shelterId: String,
        onSuccess: (List<MultimediaFileModel>) -> Unit,
        onError: (Throwable) -> Unit,
        source: Source
    ) {
        firestore.collection("shelters")
            .document(shelterId)
            .collection("documents")
            .get(source)
            .addOnSuccessListener(
                ShelterDocumentsSuccessListener<QuerySnapshot>(onSuccess)
            )
            .addOnFailureListener(
                ShelterDocumentsFailureListener(onError)
            )
    }

    /**
     * Adds the PetMultimedia fields as a new petMultimedia document. The map's uuid entry is taken
     * before the write, so the stored field holds the value the caller passed, not the id
     * Firestore generates. The listener then writes the generated id into myMultimedia.uuid before
     * onSuccess receives that same object.
     */
    override fun addPetMultimedia(
        myMultimedia: PetMultimedia,
        onSuccess: (PetMultimedia) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val pet: MutableMap<String, Any?> = hashMapOf()
        with(pet) {
            put("contentType", myMultimedia.contentType)
            put("filePath", myMultimedia.filePath)
            put("petId", myMultimedia.petId)
            put("userId", myMultimedia.userId)
            put("createdAt", myMultimedia.createdAt)
            put("uuid", myMultimedia.uuid)
        }

        firestore.collection("petMultimedia")
            .add(pet)
            .addOnSuccessListener(
                PetMultimediaAddSuccessListener<DocumentReference>(myMultimedia, onSuccess)
            )
            .addOnFailureListener(
                PetMultimediaAddFailureListener(onError)
            )
    }

    /**
     * Ignores the upload snapshot and reports the file name that was captured when the listener
     * was built.
     */
    private class UploadSuccessListener<TResult>(
        private val callback: (String) -> Unit,
        private val fileName: String
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(taskSnapshot: TResult) {
            // Handle successful uploads on complete
            callback(fileName)
        }
    }

    private class UploadFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        override fun onFailure(exception: Exception) {
            // Handle unsuccessful uploads
            callback(exception)
        }
    }

    /**
     * Documents whose toObject result is null are skipped, and contentType is checked again on the
     * converted model before the document id is copied into uuid.
     */
    private class ShelterTrainingsSuccessListener<TResult>(
        private val callback: (List<MultimediaFileModel>) -> Unit
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(snapshots: TResult) {
            // The cast holds for the get() tasks above, because Firestore query tasks yield a
            // QuerySnapshot.
            val documentReference = snapshots as QuerySnapshot
            val list = mutableListOf<MultimediaFileModel>()
            documentReference.documents.forEach { doc ->
                val multimedia = doc.toObject(MultimediaFileModel::class.java)
                multimedia?.let {
                    if (multimedia.contentType == "video/mp4") {
                        multimedia.uuid = doc.id
                        list.add(multimedia)
                    }
                }
            }
            // Sorting is skipped for zero or one item, where the order cannot change; an empty
            // list still reaches the callback.
            if (list.size > 1) {
                list.sortWith(MultimediaCreationComparator())
            }
            callback(list)
        }
    }

    private class ShelterTrainingsFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        /**
         * Logs and forwards the exception. The three other query failure listeners log the same
         * text, so the log line alone does not show which query failed.
         */
        override fun onFailure(ex: Exception) {
            timber.log.Timber.i("--- getShelterMultimedia error: $ex")
            callback(ex)
        }
    }

    /**
     * Performs the same steps as ShelterTrainingsSuccessListener; only the comparator differs.
     */
    private class TrainingsSuccessListener<TResult>(
        private val callback: (List<MultimediaFileModel>) -> Unit
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(snapshots: TResult) {
            val documentReference = snapshots as QuerySnapshot
            val list = mutableListOf<MultimediaFileModel>()
            documentReference.documents.forEach { doc ->
                val multimedia = doc.toObject(MultimediaFileModel::class.java)
                multimedia?.let {
                    if (multimedia.contentType == "video/mp4") {
                        multimedia.uuid = doc.id
                        list.add(multimedia)
                    }
                }
            }
            if (list.size > 1) {
                list.sortWith(MultimediaUploadDateComparator())
            }
            callback(list)
        }
    }

    private class TrainingsFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        override fun onFailure(ex: Exception) {
            timber.log.Timber.i("--- getShelterMultimedia error: $ex")
            callback(ex)
        }
    }

    /**
     * Repeats the same filter-and-stamp steps, ordered by MultimediaDateDescComparator.
     */
    private class FosteringGuidesSuccessListener<TResult>(
        private val callback: (List<MultimediaFileModel>) -> Unit
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(snapshots: TResult) {
            val documentReference = snapshots as QuerySnapshot
            val list = mutableListOf<MultimediaFileModel>()
            documentReference.documents.forEach { doc ->
                val multimedia = doc.toObject(MultimediaFileModel::class.java)
                multimedia?.let {
                    if (multimedia.contentType == "video/mp4") {
                        multimedia.uuid = doc.id
                        list.add(multimedia)
                    }
                }
            }
            if (list.size > 1) {
                list.sortWith(MultimediaDateDescComparator())
            }
            callback(list)
        }
    }

    private class FosteringGuidesFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        override fun onFailure(ex: Exception) {
            timber.log.Timber.i("--- getShelterMultimedia error: $ex")
            callback(ex)
        }
    }

    /**
     * Uses the inverted filter, keeping every entry whose contentType is anything other than
     * "video/mp4", so PDFs, images and any other type all pass.
     */
    private class ShelterDocumentsSuccessListener<TResult>(
        private val callback: (List<MultimediaFileModel>) -> Unit
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(snapshots: TResult) {
            val documentReference = snapshots as QuerySnapshot
            val list = mutableListOf<MultimediaFileModel>()
            documentReference.documents.forEach { doc ->
                val multimedia = doc.toObject(MultimediaFileModel::class.java)
                multimedia?.let {
                    // With != the test also admits an entry whose converted contentType is empty.
                    if (multimedia.contentType != "video/mp4") {
                        multimedia.uuid = doc.id
                        list.add(multimedia)
                    }
                }
            }
            if (list.size > 1) {
                list.sortWith(MultimediaTitleComparator())
            }
            callback(list)
        }
    }

    private class ShelterDocumentsFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        override fun onFailure(ex: Exception) {
            timber.log.Timber.i("--- getShelterMultimedia error: $ex")
            callback(ex)
        }
    }

    /**
     * Changes the caller's PetMultimedia in place, so the instance passed to addPetMultimedia
     * carries the new Firestore id by the time onSuccess runs.
     */
    private class PetMultimediaAddSuccessListener<TResult>(
        private val multimedia: PetMultimedia,
        private val callback: (PetMultimedia) -> Unit
    ) : OnSuccessListener<TResult> {

        override fun onSuccess(documentReference: TResult) {
            multimedia.uuid = (documentReference as DocumentReference).id
            callback(multimedia)
        }
    }

    private class PetMultimediaAddFailureListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {

        /**
         * Forwards the exception without logging, unlike the query failure listeners.
         */
        override fun onFailure(ex: Exception) {
            callback(ex)
        }
    }

    /**
     * Downloads the stored file at fileRecord.filePath into the app's downloads folder, under the
     * last part of that path; a failed download removes the partial file.
     */
    fun getPetPicture(fileRecord: MultimediaFileModel, onSuccess: (File?) -> Unit, onError: (Throwable) -> Unit) {
        // The local name is the text after the last '/', so pets/p1/pictures/a.jpg is saved as
        // a.jpg, and two records with the same final segment share one local file.
        // getExternalFilesDir can return null when external storage is unavailable; File then
        // treats the name as a relative path.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileRecord.filePath.substringAfterLast('/'))
        // filePath is resolved against the bucket root, so it must be the full storage path, such
        // as one built by buildPetPicturePath.
        storageRef.child(fileRecord.filePath).getFile(file)
            .addOnSuccessListener(FileSuccessCallback<FileDownloadTask.TaskSnapshot>(onSuccess, file))
            .addOnFailureListener(FileDeleteFailureCallback(file, onError))
    }

    /**
     * Example: petId "p1" and fileName "x.jpg" give pets/p1/pictures/x.jpg. petId is inserted as
     * is, so a slash inside it adds extra path levels.
     */
    fun buildPetPicturePath(petId: String, fileName: String): String {
        return "pets/$petId/pictures/$fileName"
    }
}
