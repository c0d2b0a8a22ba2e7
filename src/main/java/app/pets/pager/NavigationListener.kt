/*
 * Maps bottom navigation items menu_0 to menu_4 onto tab indices 0 to 4 by calling the fragment's
 * selectTab with its view pager and navigation view. The fifth item also swaps whatever sits at
 * position 4 in the fragment's adapter for a new PetMoreFragment.
 */
package app.pets.pager

import android.view.MenuItem
import app.fragment.detail.PetMoreFragment
import app.foods.ui.FoodsFragment
import appointment.list.CareFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import kotlinx.android.synthetic.main.fragment_main_foster.*

/**
 * Switches the [PetPagerFragment] tabs when a bottom navigation item is selected.
 */
class NavigationListener constructor(
        private val fragment: PetPagerFragment)
    : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_0 -> {
                fragment.selectTab(0, fragment.view_pager, fragment.navigation_view)
            }
            R.id.menu_1 -> {
                fragment.selectTab(1, fragment.view_pager, fragment.navigation_view)
            }
            R.id.menu_2 -> {
                fragment.selectTab(2, fragment.view_pager, fragment.navigation_view)
            }
            R.id.menu_3 -> {
                fragment.selectTab(3, fragment.view_pager, fragment.navigation_view)
            }
            R.id.menu_4 -> {
                fragment.selectTab(4, fragment.view_pager, fragment.navigation_view)
                val currentFragment = fragment.tabState?.getItem(4)!!
                // The new fragment's argument depends on what position 4 currently holds: 0 for a
                // FoodsFragment, 1 for a CareFragment, otherwise -1.
                val moreFragment = when(currentFragment) {
                    is FoodsFragment -> PetMoreFragment.newInstance(0)
                    is CareFragment -> PetMoreFragment.newInstance(1)
                    else -> PetMoreFragment.newInstance(-1)
                }
                fragment.tabState?.replaceFragment(currentFragment, moreFragment)
            }
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected
        // itself.
        return false
    }
}
