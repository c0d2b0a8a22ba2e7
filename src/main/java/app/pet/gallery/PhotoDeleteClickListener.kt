/*
 * Handles taps on a photo's delete icon by passing the holder's current adapter position and bound
 * photo to onDelete; it does nothing while no photo is bound.
 */
package app.pet.gallery

import android.view.View
import app.pet.gallery.PetPhotoAdapter.PetPhotoViewHolder
import com.tordavik.cages.data.models.PetMultimedia

class PhotoDeleteClickListener(val holder: PetPhotoViewHolder,
                               val onDelete: (Int, PetMultimedia) -> Unit)
    : View.OnClickListener {

    override fun onClick(v: View) {
        holder.photo?.run {
            onDelete(holder.adapterPosition, this)
        }
    }
}
