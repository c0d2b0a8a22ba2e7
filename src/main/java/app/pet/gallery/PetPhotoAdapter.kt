/*
 * Drives the photo grid from one mutable list in which a null entry is drawn as an add tile and a
 * PetMultimedia entry is drawn as a photo tile. A null at index 0 marks the whole grid as
 * editable, which shows delete icons on every photo and changes how photo clicks behave. Photo
 * tiles are sized to a third of the width passed in. Clicks are wrapped in listener classes that
 * hold the view holder, so they can read the current position and photo when the tap happens.
 */
package app.pet.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.ViewUtils.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetMultimedia

class PetPhotoAdapter(val onPhotoClick: (Int, PetMultimedia) -> Unit,
                      val onAddClick: () -> Unit,
                      val onPhotoDelete: (Int, PetMultimedia) -> Unit,
                      val screenWidth: Int)
    : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Any view type other than these two falls back to a photo holder in onCreateViewHolder.
     */
    val TYPE_PHOTO = 1
    val TYPE_ADD = 2

    var photos: MutableList<PetMultimedia?> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // A null entry is the add tile.
        return if (photos[position] is PetMultimedia) TYPE_PHOTO else TYPE_ADD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_PHOTO -> PetPhotoViewHolder(parent.inflate(R.layout.item_my_pet_photo, false), screenWidth)
            TYPE_ADD -> AddPhotoViewHolder(parent.inflate(R.layout.item_my_pet_photo_add, false))
            else -> PetPhotoViewHolder(parent.inflate(R.layout.item_my_pet_photo, false), screenWidth)
        }
    }


    override fun getItemCount(): Int {
        return photos.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binderHolder = holder
        val imageItem: PetMultimedia? = photos[position]
        // A row is bound only when the list is non-empty, so photos[0] exists here. Example:
        // [null, p1, p2] binds p1 and p2 as editable.
        val isEditable = photos[0] == null

        if (binderHolder is PetPhotoViewHolder && imageItem is PetMultimedia) {
            binderHolder.bindPhoto(imageItem, isEditable, onPhotoClick, onPhotoDelete)
        } else if (binderHolder is AddPhotoViewHolder) {
            binderHolder.view.setOnClickListener(ActionClickListener(onAddClick))
        }
    }

    class PetPhotoViewHolder(var view: View, var photoSize: Int) : ViewHolder(view) {
        /**
         * Kept on the holder so the delete listener reads the photo bound at click time, not the
         * one from an earlier bind.
         */
        @JvmField var photo: PetMultimedia? = null

        fun bindPhoto(petMultimedia: PetMultimedia,
                      isEditable: Boolean,
                      onPhotoClick: (Int, PetMultimedia) -> Unit,
                      onPhotoDelete: (Int, PetMultimedia) -> Unit) {

            photo = petMultimedia;

            view.findViewById<ImageView>(R.id.iv_pet_photo).setOnClickListener(EditableItemClickListener(this, isEditable, onPhotoClick))

            // With a width of 1080 px, each tile becomes 360 × 360 px.
            val size = photoSize / 3
            // The cast needs the row to sit directly in a RecyclerView that uses a
            // GridLayoutManager; any other layout manager makes it throw.
            val layoutParams = view.findViewById<RelativeLayout>(R.id.rel_photo_owner).layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = size
            layoutParams.height = size

            view.findViewById<RelativeLayout>(R.id.rel_photo_owner).layoutParams = layoutParams
            view.findViewById<RelativeLayout>(R.id.rel_photo_owner).requestLayout()

            // No load is started when there is no file path.
            if (photo?.filePath != null) {
                val photoView = view.findViewById<ImageView>(R.id.iv_pet_photo)
                val request = Glide.with(photoView.context).asDrawable()
                request.load(photo?.filePath ?: "")
                // The image is cached on disk, decoded at 200 × 200, center-cropped and shown over
                // a placeholder until loaded, then cross-faded in.
                val builder = request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .apply(RequestOptions().override(200, 200))
                        .transform(*arrayOf(com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                        .placeholder(R.drawable.ic_pet_placeholder)
                builder.transition(DrawableTransitionOptions.withCrossFade())
                builder.into(photoView)
            }

            // The listener holds the holder rather than the photo, so it sees whichever photo was
            // bound last.
            view.findViewById<ImageView>(R.id.iv_del_photo).setOnClickListener(PhotoDeleteClickListener(this, onPhotoDelete))

            // если карточка редактируемая, показываем на фото крестик для удаления
            if (isEditable){
                view.findViewById<ImageView>(R.id.iv_del_photo).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_del_photo).visibility = View.GONE
            }
        }
    }

    class AddPhotoViewHolder(var view: View) : ViewHolder(view)
}
