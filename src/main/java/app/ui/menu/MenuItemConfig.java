/*
 * Immutable settings for one menu item: an icon resource, a count, a payload, lists of ids and
 * menu item listeners, an enabled flag and an optional view click listener. MenuItemClickAdapter
 * reads clickListener at click time and skips it when null. The lists are stored as passed.
 */
package app.ui.menu;

import android.view.MenuItem;
import android.view.View;

import java.util.List;

public final class MenuItemConfig {
    public final View.OnClickListener clickListener;
    public final int count;
    public final boolean enabled;
    public final int iconRes;

    public MenuItemConfig(int iconRes, Object payload, int count, List<Integer> ids, List<MenuItem.OnMenuItemClickListener> listeners, boolean enabled, View.OnClickListener onClickListener) {
        this.iconRes = iconRes;
        this.payload = payload;
        this.count = count;
        this.ids = ids;
        this.listeners = listeners;
        this.enabled = enabled;
        this.clickListener = onClickListener;
    }

    /**
     * Though declared after the constructor, these final fields are assigned there. payload and
     * enabled have no getter and are read directly.
     */
    public final Object payload;

    public final List<Integer> ids;

    public final List<MenuItem.OnMenuItemClickListener> listeners;

    public final int getIconRes() {
        return iconRes;
    }

    public final int getCount() {
        return count;
    }

    public final List<Integer> getIds() {
        return ids;
    }

    public final List<MenuItem.OnMenuItemClickListener> getListeners() {
        return listeners;
    }
}
