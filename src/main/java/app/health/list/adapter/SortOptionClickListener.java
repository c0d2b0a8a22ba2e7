/*
 * Click handler that passes the holder's item to the onSelect callback. The item is read when the
 * click happens, not when the listener is built.
 */
package app.health.list.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SortOptionClickListener implements View.OnClickListener {
    public final WeightTempAdapter.WeightViewHolder holder;

    public final Function1 onSelect;

    public SortOptionClickListener(WeightTempAdapter.WeightViewHolder holder, Function1 onSelect) {
        this.holder = holder;
        this.onSelect = onSelect;
    }

    @Override
    public final void onClick(View view) {
        this.onSelect.invoke(holder.getItem());
    }
}
