/*
 * Shared listener that only logs a click on the done menu item.
 */
package app.appointments;

import android.view.MenuItem;

public final class MenuDoneClickListener implements android.view.MenuItem.OnMenuItemClickListener {

    public static final MenuDoneClickListener instance = new MenuDoneClickListener();

    @Override
    public final boolean onMenuItemClick(final MenuItem it) {
        timber.log.Timber.i("--- click to menu_done", new Object[0]);
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }
}
