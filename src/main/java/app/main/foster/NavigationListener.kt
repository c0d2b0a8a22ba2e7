/*
 * Turns bottom-menu taps into pager page changes for FosterMainFragment. menu_0 selects page 0 and
 * menu_2 selects page 1. The pager and bar are looked up in the fragment's view on each tap, and
 * any other id does nothing.
 */
package app.main.foster

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.pager.SwipeViewPager
import app.resources.ResourceIds.navigation_view
import app.resources.ResourceIds.view_pager

class NavigationListener(private val fragment: FosterMainFragment) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_0 -> {
                // requireView throws if the fragment's view has already been destroyed when a tap
                // arrives.
                val viewPager =
                    fragment.requireView().findViewById<SwipeViewPager>(view_pager)
                val navigationView =
                    fragment.requireView().findViewById<BottomNavigationView>(navigation_view)
                fragment.selectTab(0, viewPager, navigationView)
            }
            R.id.menu_2 -> {
                val viewPager =
                    fragment.requireView().findViewById<SwipeViewPager>(view_pager)
                val navigationView =
                    fragment.requireView().findViewById<BottomNavigationView>(navigation_view)
                // menu_2 maps to index 1 because the pager holds only two pages.
                fragment.selectTab(1, viewPager, navigationView)
            }
        }

        // Returns false for every item; under the Material listener contract, false means the
        // tapped item is not marked as selected by the bar itself.
        return false
    }
}
