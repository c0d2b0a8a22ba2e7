/*
 * Click handler for one gallery row that hands the item at its stored position to the adapter's
 * item callback.
 */
package app.gallery.click;

import android.view.View;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final WellnessAdapter presenter;
    /**
     * Fixed when the listener is built, so a click reports whatever item sits at this index in the
     * adapter's list at that moment.
     */
    public final int position;

    public GalleryItemClickListener(WellnessAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        presenter.getOnItemClick().invoke(presenter.getItems().get(this.position));
    }
}
