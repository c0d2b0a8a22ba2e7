/*
 * Click listener that passes the adapter item it was built with to a Kotlin callback.
 */
package app.pets.list.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

    public final Function1 callback;
    public final PetAdapterItem item;

    public ItemClickListener(Function1 callback, PetAdapterItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and the callback's return value is dropped.
        callback.invoke(item);
    }

}
