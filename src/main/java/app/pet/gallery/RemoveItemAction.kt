/*
 * Delete success callback: clears loading, then removes the item from both the store and the
 * adapter.
 */
package app.pet.gallery

import app.media.store.PetMediaStore

class RemoveItemAction(val presenter : GalleryPresenter2, val position : Int) : () -> Unit {
    override fun invoke() {
        presenter.view?.removeLoading()

        (presenter.model as PetMediaStore).multimedia.removeAt(position - 1)
        (presenter.view as PetGalleryFragment?)?.adapter?.let {
            // The store index is position - 1 because adapter position 0 is the add tile; for
            // example, position 3 removes store index 2.
            it.photos.removeAt(position)
            it.notifyItemRemoved(position)
        }

    }
}
