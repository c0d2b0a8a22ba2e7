/*
 * Click handler fixed to one row index. A click reads the owner adapter's item at that index and
 * hands it to onItemClick, so an items list shorter than the stored index throws.
 */
package app.animals.ui;

import android.view.View;

public final class AnimalClickListener implements View.OnClickListener {
    public final ApptsAdapter owner;
    public final int position;

    @Override
    public final void onClick(View it) {
        owner.onItemClick.invoke(owner.items.get(position));
    }

    public AnimalClickListener(ApptsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
