/*
 * Menu handler that calls the schedule fragment's saveAndFinish.
 */
package app.medication.schedule;

import android.view.MenuItem;

public final class ReminderDoneListener implements MenuItem.OnMenuItemClickListener {
    public final MedicationTimeScheduleFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        this.fragment.saveAndFinish();
        // Returning false leaves the menu click unconsumed, so Android's further menu handling may
        // still run.
        return false;
    }

    public ReminderDoneListener(MedicationTimeScheduleFragment medicationTimeScheduleFragment) {
        this.fragment = medicationTimeScheduleFragment;
    }
}
