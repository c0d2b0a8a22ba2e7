/*
 * Photo click listener that reports the holder's position and photo to a callback, but only while
 * not in editable mode.
 */
package app.pet.gallery;

import android.view.View;

import com.tordavik.cages.data.models.PetMultimedia;

import kotlin.jvm.functions.Function2;

public final class EditableItemClickListener implements View.OnClickListener {
    public final PetPhotoAdapter.PetPhotoViewHolder host;
    public final boolean editable;
    public final Function2 callback;

    public EditableItemClickListener(PetPhotoAdapter.PetPhotoViewHolder host, boolean editable, Function2 callback) {
        this.host = host;
        this.editable = editable;
        this.callback = callback;

    }

    @Override
    public final void onClick(View view) {
        // In editable mode, and for a holder without a photo, the click does nothing.
        if (!editable) {
            PetMultimedia photo = host.photo;
            if (photo != null) {
                Function2 callback = this.callback;
                PetMultimedia item = photo;
                // The photo and position are read from the holder at click time, so they follow
                // the holder's current binding.
                int position = this.host.getPosition();
                callback.invoke(position, item);
            }
        }
    }
}
