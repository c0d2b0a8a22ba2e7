/*
 * Forwards a click to the holder's configured listener. It passes the holder's own view rather
 * than the clicked view. With no listener configured, the click is ignored.
 */
package app.ui.menu;

import android.view.View;

public final class MenuItemClickAdapter implements View.OnClickListener {
    public final MenuItemHolder holder;

    public MenuItemClickAdapter(MenuItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.holder.config.clickListener;
        if (listener != null) {
            listener.onClick(this.holder.view);
        }
    }
}
