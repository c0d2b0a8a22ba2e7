/*
 * Click handler that passes the time model and position it was built with to a two-argument
 * callback. Both are fixed at construction, so the callback sees the row as it was when bound.
 */
package app.medication.schedule.adapter;

import android.view.View;

import com.tordavik.cages.data.models.MedicationTimeModel;

import kotlin.jvm.functions.Function2;

public final class ReminderItemClickListener implements View.OnClickListener {
    public final Function2 callback;

    public final MedicationTimeModel model;

    public final int position;

    @Override
    public final void onClick(View v) {
        this.callback.invoke(this.model, this.position);
    }

    public ReminderItemClickListener(Function2 callback, MedicationTimeModel model, int position) {
        this.callback = callback;
        this.model = model;
        this.position = position;
    }
}
