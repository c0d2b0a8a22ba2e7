/*
 * Shows a static about-app layout under a toolbar. The toolbar's navigation click passes the
 * activity to w.a and then finishes it, and the hardware back key also finishes the activity.
 */
package app.about

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import g0.u.w

class AboutFragment : BaseToolbarFragment() {
    override fun getLayoutId() = R.layout.fragment_about_app

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title, R.string.str_profile_main_about_app, -1, arrayListOf(-1), arrayListOf<MenuItem.OnMenuItemClickListener>(),
            true, View.OnClickListener {
                // The null check keeps the non-null assertion on the next line from throwing once
                // the fragment has been detached.
                if (activity != null) {
                    w.a(activity!!)
                }
                activity?.finish()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must be focusable and hold focus, or the key listener set below receives
        // no back key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(
            {
                activity?.finish()
            }
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AboutFragment()
    }

}
