/*
 * Shows the foster welcome page as one page of a ViewPager, with a toolbar that has only a logo
 * and no menu items. The set-up button tracks an analytics event and sets a "shown" flag in
 * private preferences. It then asks the pager's adapter to swap this page for the foster list.
 */
package app.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.feature.pets.list.FosterListFragment
import app.resources.AnalyticsTracker
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import app.ui.base.pager.ListPagerAdapter as PagerAdapter
import kotlinx.android.synthetic.main.fragment_welcome_parent_foster.*
import java.util.ArrayList

class WelcomeFosterFragment : BaseToolbarFragment() {

    private var viewPager: ViewPager? = null


    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
            R.id.toolbar_logo, -1, -1, ArrayList<Int>(), ArrayList<MenuItem.OnMenuItemClickListener>(), false, null)

    override fun getLayoutId(): Int {
        return R.layout.fragment_welcome_parent_foster
    }

    override fun clearViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container must be the ViewPager itself; any other parent, or a null container, makes
        // this cast fail.
        viewPager  = container as ViewPager
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button_set_up.setOnClickListener {
            // Clicks only arrive while the fragment is attached, so context is expected to be
            // non-null here.
            val ctx = context!!
            AnalyticsTracker.track()
            val sharedPref = ctx.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true)
            // apply() writes the flag asynchronously, and it is queued before the page is
            // replaced.
            editor.apply()
            // The adapter must be a ListPagerAdapter; a missing adapter makes the cast below fail.
            val pagerAdapter = viewPager?.adapter
            (pagerAdapter as PagerAdapter).replaceFragment(this, FosterListFragment.newInstance())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeFosterFragment {
            return WelcomeFosterFragment()
        }
    }
}
