/*
 * Click handler that passes the press to its schedule fragment's saveAndFinish. It holds only the
 * fragment given at construction.
 */
package app.medication.schedule;

import android.view.View;

public final class ReminderClickListener implements View.OnClickListener {
    public final MedicationTimeScheduleFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.saveAndFinish();
    }

    public ReminderClickListener(MedicationTimeScheduleFragment medicationTimeScheduleFragment) {
        this.fragment = medicationTimeScheduleFragment;
    }
}
