/*
 * Menu handler that saves and finishes the set-up-time fragment, then logs the click at info level
 * through Timber.
 */
package app.medication2;

import android.view.MenuItem;

public final class MedicationDoneListener implements MenuItem.OnMenuItemClickListener {
    public final SetUpTimeFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        this.fragment.saveAndFinish();
        // The args array is empty because the log message has no format placeholders.
        Object[] args = new Object[0];
        timber.log.Timber.i("--- click to menu_done", args);
        return false;
    }

    public MedicationDoneListener(SetUpTimeFragment setUpTimeFragment) {
        this.fragment = setUpTimeFragment;
    }
}
