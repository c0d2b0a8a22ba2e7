/*
 * Starts deleting one gallery item: shows a deleting message, then asks the repository to delete
 * that item's file by its uuid.
 */
package app.pet.gallery

import app.medication3.MultimediaRepository
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia

class DeleteMediaAction(val owner: PetGalleryFragment, val position: Int, val multimedia: PetMultimedia) : () -> Unit {
    override fun invoke() {
        (owner.getPresenter() as GalleryPresenter2).let {
            val p = position
            val m = multimedia
            (it.view as BaseFragment?)?.showMessageRes(R.string.str_deleting)
            (it.repository as MultimediaRepository).deleteFile(m.uuid, RemoveItemAction(it, p),DeleteFailureHandler(it))
        }
    }
}
