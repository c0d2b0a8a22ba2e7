/*
 * Shows a two-page pager, with an edit page for a hidden pet and a non-editable gallery, driven by
 * a custom bottom navigation bar. newInstance stores a model string in the arguments. onCreate
 * copies it into the model field, and initContent, which needs the view and so runs later, hands
 * it to the edit page. initContent also replaces the bar's menu, strips label padding, installs
 * NavigationListener and binds the pager to the bar.
 */
package app.main.foster

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.pager.SwipeViewPager
import app.pet.gallery.PetGalleryFragment
import app.pet.hidden.edit.HiddenPetEditFragment
import app.resources.ResourceIds.navigation_view
import app.resources.ResourceIds.view_pager
import app.ui.base.BaseTabFragment
import app.ui.base.pager.ListPagerAdapter

class FosterMainFragment : BaseTabFragment() {

    private var model: String = ""

    override fun getLayoutId() = R.layout.fragment_main_foster

    override fun initContent() {
        requireView().findViewById<BottomNavigationView>(navigation_view).menu.clear()
        requireView().findViewById<BottomNavigationView>(navigation_view)
            .inflateMenu(R.menu.bottom_hidden_pet_menu)

        // Assumes the bar's first child is the Material menu view; the cast throws if the layout
        // differs.
        val menuView: BottomNavigationMenuView =
            requireView().findViewById<BottomNavigationView>(navigation_view).getChildAt(0) as BottomNavigationMenuView

        // Drop the padding of every item's large label
        for (i in 0 until menuView.childCount) {
            val iconView: View =
                (menuView.getChildAt(i) as BottomNavigationItemView).findViewById(R.id.largeLabel)
            // Only large labels that are TextViews have their padding cleared; other views are
            // left as they are.
            if (iconView is TextView) {
                iconView.setPadding(0, 0, 0, 0)
            }
        }
        requireView().findViewById<BottomNavigationView>(navigation_view)
            .setOnNavigationItemSelectedListener(NavigationListener(fragment = this))
        requireView().findViewById<SwipeViewPager>(view_pager).run {
            // With only two pages, a limit of 2 keeps both pages alive at all times.
            offscreenPageLimit = 2
            // Pages are attached through fragmentManager, and the !! throws when it is null.
            tabState = ListPagerAdapter(fragmentManager!!).apply {
                fragments.add(HiddenPetEditFragment.newInstance(model))
                fragments.add(PetGalleryFragment.newNotEditablePetInstance())
            }

            adapter = tabState
        }

        // Clearing the tint list makes the bar draw each icon in its own colors instead of a
        // uniform tint.
        requireView().findViewById<BottomNavigationView>(navigation_view).itemIconTintList = null

        requireView().findViewById<BottomNavigationView>(navigation_view).resizeNavIcons()

        requireView().findViewById<SwipeViewPager>(view_pager)
            .bindPagerListener(requireView().findViewById<BottomNavigationView>(navigation_view))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString with a default returns the default when MODEL is absent, so model is never
            // null.
            model = it.getString(MODEL, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        private const val MODEL = "MODEL"

        /**
         * The only path shown that supplies the model argument read in onCreate.
         */
        @JvmStatic
        fun newInstance(model: String): FosterMainFragment {
            return FosterMainFragment().apply {
                arguments = Bundle().apply {
                    putString(MODEL, model)
                }
            }
        }
    }
}
