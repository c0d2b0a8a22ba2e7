/*
 * Click handler for one set-up-time row. On click it reads the time at its stored position from
 * the adapter's current times list and passes it, with that position, to onItemClick.
 */
package app.medication.setuptime.adapter;

import android.view.View;

public final class MedicationItemClickListener implements View.OnClickListener {
    public final SetUpTimeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        SetUpTimeAdapter setUpTimeAdapter = this.adapter;
        setUpTimeAdapter.onItemClick.invoke(setUpTimeAdapter.times.get(this.position), position);
    }

    public MedicationItemClickListener(SetUpTimeAdapter setUpTimeAdapter, int pos) {
        this.adapter = setUpTimeAdapter;
        this.position = pos;
    }
}
