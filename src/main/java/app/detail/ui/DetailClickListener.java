/*
 * Click handler for one medication row. On click it reads the medication at its stored position
 * from the adapter's current list and passes it, with that position, to the adapter's item
 * callback.
 */
package app.detail.ui;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final MedicationAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        MedicationAdapter medicationAdapter = this.adapter;
        medicationAdapter.getOnItemClick().invoke(medicationAdapter.getMedications().get(this.position), position);
    }

    public DetailClickListener(MedicationAdapter medicationAdapter, int pos) {
        this.adapter = medicationAdapter;
        this.position = pos;
    }
}
