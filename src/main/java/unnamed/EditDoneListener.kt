/*
 * Toggles the pet gallery's toolbar and photo list on menu clicks, with mode choosing the
 * direction. Mode 0 sets the presenter's showAddItem flag, hides menu item 0, shows item 1, and
 * gives the view the model's multimedia with a null slot at the front. Mode 1 clears the flag,
 * swaps the two items back, and gives the view the plain list. The view steps are skipped when the
 * presenter has no view, and both modes return false.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.media.store.PetMediaStore
import app.pet.gallery.GalleryPresenter2
import app.pet.gallery.PetGalleryFragment
import app.pet.gallery.getModel
import app.pet.gallery.getPresenter
import app.pet.gallery.getView
import app.resources.ResourceIds
import com.tordavik.cages.data.models.PetMultimedia

/**
 * host must be a PetGalleryFragment; any mode other than 0 or 1 throws NullPointerException.
 */
class EditDoneListener(
    val mode: Int,
    val host: Any
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                val presenter = (host as PetGalleryFragment).getPresenter() as GalleryPresenter2
                presenter.showAddItem = true
                val view = presenter.getView()
                // The items are fetched by index from the toolbar_title toolbar, so that menu
                // needs at least two items.
                if (view != null) {
                    val fragment = view as PetGalleryFragment
                    val edit = (fragment.findCachedViewById(
                        ResourceIds.toolbar_title
                    ) as Toolbar).getMenu().getItem(0)
                    val done = (fragment.findCachedViewById(
                        ResourceIds.toolbar_title
                    ) as Toolbar).getMenu().getItem(1)
                    edit.setVisible(false)
                    done.setVisible(true)
                }
                val photoList = mutableListOf<PetMultimedia?>()
                // Index 0 holds null ahead of the stored items, e.g. three stored items give a
                // list of four with null first.
                photoList.add(0, null)
                photoList.addAll((presenter.getModel() as PetMediaStore).getMultimedia())
                if (view != null) {
                    view.setPhotos(photoList)
                }
                false
            }
            1 -> {
                val presenter = (host as PetGalleryFragment).getPresenter() as GalleryPresenter2
                presenter.showAddItem = false
                val view = presenter.getView()
                if (view != null) {
                    val fragment = view as PetGalleryFragment
                    val edit = (fragment.findCachedViewById(
                        ResourceIds.toolbar_title
                    ) as Toolbar).getMenu().getItem(0)
                    val done = (fragment.findCachedViewById(
                        ResourceIds.toolbar_title
                    ) as Toolbar).getMenu().getItem(1)
                    edit.setVisible(true)
                    done.setVisible(false)
                }
                if (view != null) {
                    // The list is passed as the model returns it, without the null slot.
                    val photos = (presenter.getModel() as PetMediaStore).getMultimedia()
                    view.setPhotos(photos)
                }
                false
            }
            else -> throw NullPointerException()
        }
    }
}
