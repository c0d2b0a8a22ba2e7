/*
 * Click handler that asks the view holder for its medication at click time and passes that one
 * value to the one-argument callback. The result follows whatever the holder is bound to when
 * tapped.
 */
package app.medication.administer;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MedicationDetailClickListener implements View.OnClickListener {
    public final MedicationAdapter.MedicationViewHolder item;
    public final Function1 listener;

    @Override
    public final void onClick( View it) {
        listener.invoke( this.item.getMedication());
    }

    public MedicationDetailClickListener(MedicationAdapter.MedicationViewHolder item, Function1 listener) {
        this.item = item;
        this.listener = listener;
    }
}
