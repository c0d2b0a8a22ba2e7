/*
 * Runs a stored callback with a stored item when a view is clicked. Kinds 0 and 1 both cast the
 * callback to a one-argument function and the item to PetAdapterItem, then invoke it.
 */
package unnamed;

import android.view.View;

import app.pets.list.adapter.PetAdapterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListener implements View.OnClickListener {

    public final Object callback;
    public final Object item;
    public final int kind;

    public ClickListener(int kind, Object callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1 : {
                ((Function1<PetAdapterItem, Unit>) callback)
                        .invoke((PetAdapterItem) item);
                return;
            }
            case 0 : {
                ((Function1<PetAdapterItem, Unit>) callback)
                        .invoke((PetAdapterItem) item);
                return;
            }
        }
        // Any kind other than 0 or 1 reaches this line and throws NullPointerException.
        throw null;
    }
}
