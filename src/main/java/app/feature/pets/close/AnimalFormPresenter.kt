/*
 * Runs the animal edit form: it saves the collected animal remotely, handles camera and storage
 * permissions, and uploads a picked photo. Both the image picker result and saveAnimal lead into
 * saveAnimalWithPhoto. That method either finishes the activity, uploads the photo, or asks the
 * fragment to save and close. The fragment's mode decides whether a picked photo is uploaded at
 * once or held in photoFile until the animal has been saved and has a uuid. The cached animal and
 * user in vitalsRepository, cast to PetMediaStore, supply the uuids the upload needs.
 */
package app.feature.pets.close

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.animal2.AnimalRemoteSourceImpl
import app.domain.storage.FosterRepository
import app.domain.storage.FosterUpdateAction
import app.domain.storage.Storage
import app.feature.pets.close.CloseScreenBuilder as AnimalEditPresenterContract
import app.feature.pets.close.CloseScreenComponent as AnimalEditView
import app.feature.pets.close.SubmitErrorHandler as DismissErrorCallback
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.medication3.MedicationRepository
import app.medication3.MultimediaRepository
import app.mvp.base.AbstractPresenter
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.ui.base.BaseTabFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetMultimedia
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import com.esafirm.imagepicker.features.ImagePicker
import java.io.File

class AnimalFormPresenter constructor(
    val context: Context,
    val storage: Storage,
    val vitalsRepository: VitalsRepository,
    val multimediaRepository: MedicationRepository
) : AbstractPresenter<AnimalEditView>(),
    AnimalEditPresenterContract {

    /**
     * Handed to each FosterUpdateAction alongside the freshly collected animal.
     */
    private var animal: AnimalModel? = null

    private val requiredPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    private var photoFile: File? = null
    /**
     * Holds one slot per entry of requiredPermissions, filled by onRequestPermissionsResult. Slots
     * start as null, so the picker does not open until every slot has been set to true.
     */
    private val permissionResults = arrayOfNulls<Boolean>(requiredPermissions.size)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val imageResult = ImagePicker.getFirstImageOrNull(data)
            if (imageResult != null) {
                val file = File(imageResult.path)
                // In mode 1 the photo is only previewed and kept in photoFile, and saveAnimal
                // later uploads it through saveAnimalWithPhoto(null). In any other mode the file
                // goes straight to saveAnimalWithPhoto.
                if ((view as? FosterDetailFragment)?.mode == 1) {
                    if (imageResult.path != null) {
                        (view as? FosterDetailFragment)?.setPhotoUrl(imageResult.path)
                    }
                    photoFile = file
                } else {
                    saveAnimalWithPhoto(file)
                }
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, results: IntArray) {
        when (requestCode) {
            // Storage and camera permission request
            1132 -> {
                for ((index, value) in results.withIndex()) {
                    // Results map by index onto requiredPermissions; for example, [GRANTED,
                    // DENIED] gives [true, false], and the picker stays closed.
                    permissionResults[index] = value == PackageManager.PERMISSION_GRANTED
                }
                if (permissionResults.all { it == true }) {
                    // Start the image picker
                    (view as? FosterDetailFragment)?.let { fragment ->
                        val picker: ImagePicker = ImagePicker.create(fragment)
                        // Allows a single selection with the camera option enabled; the chosen
                        // image comes back through onActivityResult.
                        picker.single()
                        picker.showCamera(true)
                        picker.start()
                    }
                }
            }
        }
    }

    fun saveAnimal() {
        // Requires the view to be a FosterDetailFragment that returns a non-null animal; otherwise
        // the !! throws.
        val updatedAnimal = (view as? FosterDetailFragment)?.collectAnimal()!!

        // Owner and shelter ids come from the cached user and fall back to an empty string when no
        // user is cached.
        updatedAnimal.userId = (vitalsRepository as PetMediaStore).user?.userUuid ?: ""
        updatedAnimal.shelterId = vitalsRepository.user?.shelterId ?: ""
        (view as? FosterDetailFragment)?.run {
            // Mode 1 is left unchanged; any other mode becomes 2, and the toolbar menu is rebuilt
            // before the remote save starts.
            if (mode != 1) {
                mode = 2
                updateToolbarMenu()
            }
        }

        ((storage as FosterRepository).remoteSource as AnimalRemoteSourceImpl).saveRemote(
            updatedAnimal,
            updateAction = FosterUpdateAction(storage, updatedAnimal, animal, { uuid ->
                if (uuid != null) {
                    // Caching the saved animal gives saveAnimalWithPhoto the uuid it needs.
                    // Without it, that method finishes the activity instead of uploading the held
                    // photo.
                    updatedAnimal.uuid = uuid
                    vitalsRepository.animal = updatedAnimal
                }

                (view as? FosterDetailFragment)?.run {
                    // A changed name marks the parent for refresh and copies the new name, so the
                    // next comparison matches.
                    if (fosterName != updatedAnimal.name) {
                        markRefreshNeeded()
                        animal.name = updatedAnimal.name
                        fosterName = animal.name
                    }
                }

                (view as? FosterDetailFragment)?.run {
                    detachView()
                    if (mode == 1) {
                        // In mode 1 this passes null, so the photo held in photoFile, if any, is
                        // uploaded for the just-saved animal.
                        showMessageRes(R.string.str_loading)
                        (presenter as AnimalFormPresenter).saveAnimalWithPhoto(null)
                    }

                    // initContent runs only when a refresh was marked, either here by a name
                    // change or earlier by a photo upload.
                    if (refreshNeeded) {
                        (parentFragment as? BaseTabFragment)?.initContent()
                    }

                    // Keeps the fragment's animalId in step with the text shown in the animal_id
                    // field.
                    view?.findViewById<BaseItemTextView>(ResourceIds.animal_id)?.let {
                        animalId = it.text
                    }
                }

            }),
            onError = {
                (view as? FosterDetailFragment)?.run {
                    showAddError()
                }
            }
        )
    }

    fun saveAnimalWithPhoto(photoFile: File?) {
        // An explicit file takes precedence; null falls back to the file held from the picker in
        // mode 1.
        val photo = photoFile ?: this.photoFile
        val animalUuid = (vitalsRepository as PetMediaStore).animal?.uuid
        val userUuid = vitalsRepository.user?.userUuid
        // Without a cached animal uuid there is nothing to upload against, so the activity
        // finishes with RESULT_OK and an empty Intent.
        if (animalUuid == null) {
            (view as? FosterDetailFragment)?.run {
                detachView()
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }
            return
        } else if (photo != null) {
            // The upload needs both uuids; when the user is missing, error 064 is shown instead.
            if (userUuid != null) {
                (view as? BaseFragment)?.showMessageRes(R.string.str_uploading)
                (multimediaRepository as MultimediaRepository).uploadFile(
                    animalUuid,
                    photo,
                    userUuid,
                    { multimedia: PetMultimedia ->
                        (view as? BaseFragment)?.detachView()
                        (view as? FosterDetailFragment)?.setPhotoUrl(multimedia.filePath)
                        // Updates the cached animal's url and clears the held file, so a later
                        // save does not upload it again.
                        vitalsRepository.animal?.url = multimedia.filePath
                        (view as? FosterDetailFragment)?.markRefreshNeeded()
                        this.photoFile = null

                        (view as? FosterDetailFragment)?.run {
                            // A new animal is saved once more after the upload, this time with
                            // ShowMessageCallback on success and SubmitErrorHandler on failure.
                            if (isNewAnimal()) {
                                val collectedAnimal = collectAnimal()
                                collectedAnimal!!.userId = vitalsRepository.user?.userUuid ?: ""
                                collectedAnimal.shelterId = vitalsRepository.user?.shelterId ?: ""
                                ((storage as FosterRepository).remoteSource as AnimalRemoteSourceImpl).saveRemote(
                                    collectedAnimal,
                                    updateAction = FosterUpdateAction(storage, collectedAnimal, this@AnimalFormPresenter.animal, ShowMessageCallback(this@AnimalFormPresenter)),
                                    onError = DismissErrorCallback(this@AnimalFormPresenter)
                                )
                            }
                        }
                    },
                    { error ->
                        (view as? BaseFragment)?.detachView()
                        (view as? BaseFragment)?.showError("Error code: 065", error, error.message)
                    }
                )
            } else {
                (view as? BaseFragment)?.run { showError("Error code: 064", null, getString(R.string.str_error_something_went_wrong)) }
            }
        } else {
            (view as? FosterDetailFragment)?.saveAndClose()
        }
    }
}
