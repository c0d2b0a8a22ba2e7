/*
 * Shows a welcome screen for pet owners, hosted directly inside a ViewPager. Tapping the set-up
 * button logs an analytics event, stores a flag in private shared preferences, and then asks the
 * pager's ListPagerAdapter to replace this fragment with a PetsListFragment.
 */
package app.fragment.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.appointments.PetsListFragment
import app.resources.AnalyticsTracker
import app.resources.ResourceIds
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import app.ui.base.pager.ListPagerAdapter as PagerAdapter

class WelcomePetOwnerFragment : BaseToolbarFragment() {

    /**
     * Hosting pager, captured in onCreateView and read later by the set-up button's click handler.
     */
    private var viewPager: ViewPager? = null

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_logo,
            -1,
            -1,
            arrayListOf(),
            arrayListOf(),
            false,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws unless the fragment is placed directly in a ViewPager.
        viewPager = container as ViewPager
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler reads viewPager's adapter as a ListPagerAdapter, so that adapter type is
        // required when the button is tapped.
        requireView().findViewById<RelativeLayout>(ResourceIds.button_set_up).setOnClickListener {
            // context!! throws if the fragment is no longer attached when the tap is handled.
            val ctx = context!!
            AnalyticsTracker.track()
            // Stores WELCOME_SCREEN_PET_WAS_SHOWN as true in the "mysettings" file.
            val sharedPref = ctx.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", true)
            // apply() writes to disk in the background, and the flag is set in memory before the
            // fragment is replaced.
            editor.apply()
            (viewPager?.adapter as PagerAdapter).replaceFragment(this@WelcomePetOwnerFragment, PetsListFragment.newInstance())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_welcome_pet_owner

    override fun clearViews() {
    }



    companion object {
        @JvmStatic
        fun newInstance() =
            WelcomePetOwnerFragment()
    }
}
