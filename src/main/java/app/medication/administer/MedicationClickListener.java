/*
 * Item click handler built per row from a callback, a medication and its position. Each click
 * passes that same captured medication and position to the two-argument callback, so no list is
 * read at click time.
 */
package app.medication.administer;

import android.view.View;

import com.tordavik.cages.data.models.MedicationModel;

import kotlin.jvm.functions.Function2;

public final class MedicationClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final MedicationModel model;
    public final int position;

    @Override
    public final void onClick( View it) {
        listener.invoke( model, position);
    }

    public MedicationClickListener(
        Function2 listener,
        MedicationModel model,
        int position) {

        this.listener = listener;
        this.model = model;
        this.position = position;
    }
}
