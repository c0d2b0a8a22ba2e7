package app.feature.home.click;

import android.view.View;

/**
 * Hands the item at {@link #position} to the adapter's click callback.
 */
public final class HomeItemClickListener implements View.OnClickListener {

    public final ContactAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Reads the list when clicked, so the position must still be valid then.
        this.owner.getOnItemClick().invoke(this.owner.getContacts().get(this.position));
    }

    /**
     * The position is fixed when the listener is created and is not updated if the list changes.
     */
    public HomeItemClickListener(ContactAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
