/*
 * Row click listener that reports the row's name and its index to the adapter's item-click
 * callback.
 */
package app.feeding.setup;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final FeedingSetupAdapter adapter;
    public final int position;

    public ItemClickListener(FeedingSetupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FeedingSetupAdapter adapter = this.adapter;
        // The position is fixed when the listener is built, so the name is looked up by that index
        // at click time.
        adapter.getOnItemClick().invoke(adapter.getNames().get(this.position), this.position);
    }
}
