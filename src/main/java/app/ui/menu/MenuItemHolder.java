/*
 * Mutable pairing of a MenuItemConfig with its view; MenuItemClickAdapter reads both on click.
 */
package app.ui.menu;

import android.view.View;

public final class MenuItemHolder {
    public MenuItemConfig config;
    public View view;

    public MenuItemHolder(MenuItemConfig config, View view) {
        this.config = config;
        this.view = view;
    }
}
