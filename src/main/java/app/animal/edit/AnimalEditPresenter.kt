/*
 * Picks, holds and uploads an animal photo, and saves or removes the animal for the edit screen.
 * In add mode, onActivityResult only previews a picked image and keeps it in pendingFile.
 * Otherwise it uploads the image at once through uploadPhoto. uploadPhoto takes the animal and
 * user from stateHolder and chooses one of four paths: finish the activity, report success, upload
 * the photo, or report an error. In add mode, a successful upload or the error path then calls
 * saveAnimal. When permission results for request 1132 are all granted, a single-image picker with
 * a camera option starts.
 */
package app.animal.edit

import android.content.Context
import android.content.Intent
import app.media.store.VitalsRepository
import app.medication3.MedicationRepository
import app.domain.storage.Storage
import app.animal.edit.PetDetailFragment as AnimalEditScreen
import app.animal.edit.ToolbarComponent as AnimalEditPresenterContract
import app.animal.edit.ToolbarSubcomponent as AnimalEditView
import app.medication3.MultimediaRepository
import app.mvp.base.AbstractPresenter
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetMultimedia
import com.esafirm.imagepicker.features.ImagePicker
import java.io.File

class AnimalEditPresenter(
    context: Context,
    val animalUseCases: Storage,
    val stateHolder: VitalsRepository,
    val mediaUploader: MedicationRepository
) : AbstractPresenter<AnimalEditView>(), AnimalEditPresenterContract {

    /**
     * Holds an image picked in add mode until uploadPhoto runs without a file argument. It is
     * cleared only after a successful upload.
     */
    var pendingFile: File? = null

    val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

    /**
     * Has one entry per element of permissions and stays null until onRequestPermissionsResult
     * fills it.
     */
    val grantedResults = arrayOfNulls<Boolean>(permissions.size)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // shouldHandle checks whether this result belongs to the picker, getFirstImageOrNull reads
        // the image from it.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val imageResult = ImagePicker.getFirstImageOrNull(data)
            if (imageResult != null) {
                val file = File(imageResult.path)
                // The cast requires the attached view to be an AnimalEditScreen. In add mode the
                // image waits in pendingFile. Otherwise it goes straight to uploadPhoto.
                if (view != null && (view as AnimalEditScreen).isAddMode()) {
                    val photoUrl = imageResult.path
                    if (photoUrl != null) {
                        view?.setPhotoUrl(photoUrl)
                    }
                    pendingFile = file
                } else {
                    uploadPhoto(file)
                }
            }
        }
    }

    fun saveAnimal() {
        // Requires an attached view. Without one it throws NullPointerException before anything
        // reaches storage.
        val animal = view?.readFormIntoAnimal() ?: throw NullPointerException()
        val user = stateHolder.user
        animal.userId = user?.userUuid ?: ""
        // The success callback ignores the String it receives. Failure shows showAddError on the
        // screen.
        animalUseCases.createNewAnimal(
            animal,
            { _: String? ->
                view?.onSaveSuccess()
            },
            { _: Throwable ->
                view?.let { v -> (v as AnimalEditScreen).showAddError() }
            }
        )
    }

    fun saveAnimalAndFinish(animal: AnimalModel, flag: Boolean) {
        // Calls removeAnimal and forwards flag as its last argument. On success it detaches the
        // view, sets result -1 (Activity.RESULT_OK) and finishes the host activity.
        animalUseCases.removeAnimal(
            animal,
            {
                view?.let { v ->
                    val fragment = v as AnimalEditScreen
                    fragment.detachView()
                    val activity = fragment.activity
                    activity?.setResult(-1, Intent())
                    val activity2 = fragment.activity
                    activity2?.finish()
                }
            },
            { _: Throwable ->
                view?.let { v -> (v as AnimalEditScreen).showAddError() }
            },
            flag
        )
    }

    fun uploadPhoto(file: File? = null) {
        // An explicit file takes priority. With null it falls back to pendingFile, so
        // uploadPhoto(null) sends the image deferred in add mode.
        val fileToUpload = file ?: pendingFile
        val animal = stateHolder.animal
        val uuid = animal?.uuid
        val userUuid = stateHolder.user?.userUuid

        // Branches are checked in this order. With no animal uuid in stateHolder, the activity
        // finishes with result -1. With a uuid but no file, onSaveSuccess is called. With a known
        // user uuid, the upload runs. Otherwise error 064 is shown.
        if (uuid == null) {
            view?.let { v ->
                v.detachView()
                val fragment = v as AnimalEditScreen
                val activity = fragment.activity
                activity?.setResult(-1, Intent())
                val activity2 = fragment.activity
                activity2?.finish()
            }
        } else if (fileToUpload == null) {
            view?.onSaveSuccess()
        } else if (userUuid != null) {
            view?.showMessageRes(R.string.str_uploading)
            (mediaUploader as MultimediaRepository).uploadFile(
                animalUuid = uuid,
                imageFile = fileToUpload,
                userUuid = userUuid,
                onSuccess = { multimedia: PetMultimedia ->
                    view?.detachView()
                    view?.setPhotoUrl(multimedia.filePath)
                    stateHolder.animal?.url = multimedia.filePath
                    view?.markChanged()
                    pendingFile = null
                    if (view != null && (view as AnimalEditScreen).isAddMode()) {
                        // On success, stateHolder's animal gets the uploaded filePath and
                        // pendingFile is cleared. Only then does add mode create the animal from
                        // the form.
                        saveAnimal()
                    }
                },
                onError = { error: Throwable ->
                    view?.detachView()
                    view?.showError(
                        "Error code: 065",
                        error,
                        error.message
                    )
                }
            )
        } else {
            view?.detachView()
            view?.showError(
                "Error code: 064",
                null,
                view?.getString(R.string.str_error_something_went_wrong)
            )
            // Even with no user uuid, add mode still saves the animal, just without a photo.
            if (view != null && (view as AnimalEditScreen).isAddMode()) {
                saveAnimal()
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            // storage and camera permission request
            1132 -> {
                // Each grant code becomes a Boolean, with 0 meaning
                // PackageManager.PERMISSION_GRANTED. For example, codes [0, -1] give [true,
                // false].
                for (i in grantResults.indices) {
                    grantedResults[i] = grantResults[i] == 0
                }

                // True only when every entry is true. A null entry left by a missing result counts
                // as not granted.
                val allGranted = grantedResults.all { it == true }
                if (allGranted) {
                    view?.let { v ->
                        val picker: ImagePicker = ImagePicker.create(v as AnimalEditScreen)
                        picker.single()
                        picker.showCamera(true)
                        picker.start()
                    }
                }
            }
        }
    }
}
