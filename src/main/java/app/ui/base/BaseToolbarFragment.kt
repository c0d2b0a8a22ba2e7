/*
 * Base for screens whose toolbar is set up from a MenuItemConfig that the subclass supplies.
 * onViewCreated reads that config once. It finds the toolbar, colors it from a stored animal-type
 * preference and sets the title. It then inflates a menu, wires listeners to menu items, and sets
 * or removes the back navigation icon. Subclasses must also provide clearViews.
 */
package app.ui.base

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.menu.MenuItemClickAdapter
import app.ui.menu.MenuItemConfig
import app.ui.menu.MenuItemHolder
import com.tordavik.cages.alarm.R
import java.util.ArrayList

abstract class BaseToolbarFragment : BaseFragment() {
    var menuIds: MutableList<Int> = ArrayList()
    var menuListeners: MutableList<MenuItem.OnMenuItemClickListener> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = createToolbarConfig()

        val menuItemHolder = MenuItemHolder(config, view)
        // iconRes holds the toolbar's view id, and -1 skips all toolbar setup; the lookup result
        // is used without a null check, so the id must exist in the layout.
        if (menuItemHolder.config.iconRes != -1) {
            val toolbar = menuItemHolder.view.findViewById<Toolbar>(menuItemHolder.config.iconRes)

            val context = menuItemHolder.view.context
            val defPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Type 1 gives the blue pet color; any other value, including the default 0 when
            // unset, gives white.
            val type = defPrefs.getInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 0)

            if (type == 1) {
                toolbar.background = menuItemHolder.view.resources.getDrawable(R.color.color_blue_pet_marker)
            } else {
                toolbar.background = menuItemHolder.view.resources.getDrawable(R.color.color_white)
            }

            val titleText = toolbar.findViewById<TextView>(R.id.title_text)

            // A payload of -1 means no title; an Int is used as a string resource, a String as
            // literal text, and any other type sets nothing.
            if (menuItemHolder.config.payload != -1) {
                val payload = menuItemHolder.config.payload
                if (payload is Int) {
                    toolbar.setTitle(payload)
                    if (titleText != null) {
                        titleText.setText(menuItemHolder.config.payload as Int)
                    }
                } else if (payload is String) {
                    toolbar.setTitle(payload)
                    if (titleText != null) {
                        titleText.setText(menuItemHolder.config.payload as String)
                    }
                }
            }
            // count holds a menu resource id to inflate, not a number of items.
            if (menuItemHolder.config.count != -1) {
                toolbar.inflateMenu(menuItemHolder.config.count)
            }
            // Listeners are matched by position among the ids that are not -1: ids [a, -1, b] with
            // listeners [x, y] give a to x and b to y.
            if (!menuItemHolder.config.ids.isEmpty() && !menuItemHolder.config.listeners.isEmpty()) {
                val menu = toolbar.menu
                var i = 0
                for (id in menuItemHolder.config.ids) {
                    // -1 marks no item, as for the title and the menu above: it takes no listener.
                    // Every other id must exist in the toolbar menu.
                    if ((id as Number).toInt() == -1) continue
                    val item = menu.findItem((id as Number).toInt())
                    item.setOnMenuItemClickListener(menuItemHolder.config.listeners[i])
                    i++
                }
            }
            // When enabled, the back icon's clicks go to MenuItemClickAdapter with the holder;
            // otherwise the navigation icon is removed.
            if (menuItemHolder.config.enabled) {
                toolbar.setNavigationIcon(R.drawable.ic_back)
                toolbar.setNavigationOnClickListener(MenuItemClickAdapter(menuItemHolder))
            } else {
                toolbar.setNavigationIcon(null)
            }
        }
    }

    /**
     * Hands the click to the host activity's back handling; nothing happens once the fragment is
     * detached.
     */
    var backClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    /**
     * Init options menu
     * @see app.ui.menu.MenuItemConfig
     * @see app.ui.menu.MenuItemClickAdapter
     * @see app.ui.menu.MenuItemHolder
     * */
    abstract fun createToolbarConfig(): MenuItemConfig

    /**
     * onDestroyView calls this after super.onDestroyView, which also calls it, so it runs twice
     * per view teardown and must tolerate a repeat.
     */
    abstract override fun clearViews()
}
