/*
 * Drives the pet gallery screen: it loads an animal's media list into the shared store, lets the
 * user pick several images, uploads each one, and sets up the header widgets. The view is the
 * gallery fragment, reached through casts of the nullable view, so each UI step is skipped once
 * the view is gone. The store's multimedia list is the shared state: a load replaces it, uploads
 * append to it and re-sort it, and the delete actions remove from it. A permission result for the
 * expected request code opens the picker once both permissions are granted, and the picker's
 * activity result starts the uploads.
 */
package app.pet.gallery

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.medication3.MedicationRepository
import app.medication3.MultimediaRepository
import app.mvp.base.AbstractPresenter
import app.ui.base.BaseFragment
import app.ui.ViewUtils.setImage as setNetworkImage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia
import com.tordavik.cages.presentation.gallery.GalleryType
import java.io.File

class GalleryPresenter2(
        context: Context,
        model: VitalsRepository,
        repository: MedicationRepository
) : AbstractPresenter<GalleryView>(), GalleryPresenter {

    /**
     * Number of images in the current upload batch; it goes back to 0 when the batch finishes.
     */
    var selectedCount = 0
    /**
     * Number of successful uploads counted so far in the batch.
     */
    private var completedCount = 0

    val context: Context
    /**
     * Upper limit passed to the picker for one selection.
     */
    private val maxSelection = 7
    var petName: String? = null
    var showAddItem: Boolean = false
    var uploadTitle: String? = null
    var galleryType: GalleryType? = null
    val model: VitalsRepository
    val repository: MedicationRepository
    val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    )
    /**
     * Grant state for each entry of permissions, with the same size. An entry stays null until a
     * result covers its index, and entries are kept between results.
     */
    private val permissionGranted = arrayOfNulls<Boolean>(permissions.size)

    init {
        petName = ""
        this.context = context
        this.model = model
        this.repository = repository
    }

    override fun destroy() {
        // This cast smart-casts model to PetMediaStore for the rest of the method, and the
        // model.animal and model.multimedia calls below rely on it.
        val causeCoverPhotoUrl = (model as PetMediaStore).animal?.url
        causeCoverPhotoUrl?.let {
            // The image is loaded with the object flag only for foster galleries.
            val isObject = galleryType != null && galleryType == GalleryType.FOSTER
            view?.run {
                ((this as PetGalleryFragment).findCachedViewById(R.id.foster_photo) as ImageView).setNetworkImage(causeCoverPhotoUrl, isObject)
            }
        }


        val animalUuid: String? = model.animal?.uuid

        // With an animal, the main window is hidden and progress is shown until the list call
        // answers; either answer calls showContent.
        if (animalUuid != null) {

            (view as PetGalleryFragment?)?.run {
                (findCachedViewById(R.id.rel_main_window_gallery) as RelativeLayout).visibility = View.GONE
                (findCachedViewById(R.id.rel_progress_gallery) as RelativeLayout).visibility = View.VISIBLE
            }
            (repository as MultimediaRepository).getMultimediaList(animalUuid, {
                (view as PetGalleryFragment?)?.showContent()
                // The store list is replaced, not merged, then sorted by creation time before the
                // fragment receives it.
                model.multimedia.clear()
                model.multimedia.addAll(it)
                model.sortByCreatedAt()
                (view as PetGalleryFragment?)?.setPhotos(model.multimedia)
            }, {
                (view as PetGalleryFragment?)?.showContent()
                (view as BaseFragment?)?.showError("Error code: 067", it, it.message)
            })

        } else {
            (view as BaseFragment?)?.let {
                // Without an animal uuid, nothing is fetched and only error 066 is shown.
                it.showError("Error code: 066", null, it.getStringRes(R.string.str_error_something_went_wrong))
            }
        }

        // petName starts as an empty string, so the title begins with a space until petName is
        // set.
        val textName = petName + " " + context.getString(R.string.navigation_foster_menu_gallery)
        (view as PetGalleryFragment?)?.run {
            (findCachedViewById(R.id.text_name) as TextView).text = textName
        }
        (view as PetGalleryFragment?)?.run {
            // Any other type, including null, leaves the toolbar icon unchanged.
            if (this@GalleryPresenter2.galleryType == GalleryType.FOSTER) {
                (findCachedViewById(R.id.toolbar_title) as Toolbar).setNavigationIcon(R.drawable.ic_foster_toolbar)

            } else if (this@GalleryPresenter2.galleryType == GalleryType.PET) {
                (findCachedViewById(R.id.toolbar_title) as Toolbar).setNavigationIcon(R.drawable.ic_pet_toolbar)
            }
        }
    }

    fun openPicker() {
        app.log.Log.trace()
        val builder = com.esafirm.imagepicker.features.ImagePicker.create(view as PetGalleryFragment?)
        builder.multi()
        // At most maxSelection (7) images can be chosen in one pass, and the camera is also
        // offered.
        builder.limit(maxSelection)
        builder.showCamera(true)
        builder.start()
    }

    /**
     * Deletes the photo at this adapter position (the add tile is position 0 in edit mode) after
     * the user confirmed it.
     */
    fun deletePhoto(position: Int, photo: PetMultimedia) {
        (view as PetGalleryFragment?)?.let { DeleteMediaAction(it, position, photo).invoke() }
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray) {
        if (requestCode == 1132) {
            // Index i of grantResults fills index i of permissionGranted, so the results are read
            // in the order of permissions.
            for (i in 0..(grantResults.size - 1)) {
                permissionGranted[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED
            }
            var isGranted = true
            for (grant in permissionGranted) {
                // Any entry never filled counts as denied. For example, results [granted, denied]
                // give false, and the picker stays closed.
                if (grant == null || !grant) {
                    isGranted = false
                    break
                }
            }

            if (isGranted) {
                openPicker()
            }
        }
    }

    /**
     * Only picker results are handled here; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (com.esafirm.imagepicker.features.ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val selectedImages = data?.getParcelableArrayListExtra<com.esafirm.imagepicker.model.Image>("selectedImages")!!
            // A new result starts a new batch and overwrites the counts from any earlier batch.
            selectedCount = selectedImages.size
            completedCount = 0

            if (selectedCount > 0) {
                (view as BaseFragment?)?.showMessageRes(R.string.str_uploading)
            }

            for (imageResult in selectedImages) {
                if (imageResult != null) {
                    val file = File(imageResult.path)
                    // This cast smart-casts model for the user lookup and for the success callback
                    // below.
                    val animalUuid: String? = (model as PetMediaStore).animal?.uuid
                    val userUuid: String? = model.user?.userUuid
                    // Both uuids are required; if either is missing, error 064 is shown for that
                    // image and no upload starts for it.
                    if (animalUuid != null && userUuid != null) {
                        (repository as MultimediaRepository).uploadFile(animalUuid, file, userUuid, {
                            // Loading is cleared only after every upload has succeeded. For
                            // example, with 3 selected, it clears on the third success and both
                            // counters go back to 0. A new selection starts completedCount
                            // again from 0.
                            completedCount++
                            if (selectedCount == completedCount) {
                                view?.removeLoading()
                                completedCount = 0
                                selectedCount = 0
                            }
                            app.log.Log.debug("gallery item = " + it)
                            model.multimedia.add(it)
                            model.sortByCreatedAt()
                            // The add-item cell appears only when showAddItem is set; the null
                            // entry goes only into this copy, so the store list stays without it.
                            if (showAddItem) {
                                // null entry at the top stands for the add-item cell
                                val view2 = ArrayList<PetMultimedia?>()
                                view2.add(0, null)
                                view2.addAll(model.multimedia)
                                (view as PetGalleryFragment?)?.setPhotos(view2)
                            } else {
                                (view as PetGalleryFragment?)?.setPhotos(model.multimedia)
                            }
                        }, {
                            // Any failed upload clears loading at once and shows error 065; the
                            // batch counters are left as they are.
                            view?.removeLoading()
                            (view as BaseFragment?)?.showError("Error code: 065", it, it.message)
                        }

                        )
                    } else {
                        (view as BaseFragment?)?.let {
                            it.showError(
                                    "Error code: 064",
                                    null,
                                    it.getStringRes(R.string.str_error_something_went_wrong)
                            )
                        }
                    }

                } else {
                    (view as BaseFragment?)?.let {
                        // A null image in the result shows error 063 and is skipped.
                        it.showError(
                                "Error code: 063",
                                null,
                                it.getStringRes(R.string.str_error_something_went_wrong)
                        )
                    }
                }
            }
        }
    }
}
