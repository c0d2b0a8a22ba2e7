/*
 * Builds one of two five-tab home screens, chosen by the MainType stored in the fragment's
 * arguments. The companion factories put FOSTER_PARENT or PET_OWNER under ARG_TYPE. initContent
 * reads that value back, swaps in the matching bottom menu and bar color, picks the first page
 * from a preference flag, and fills a ListPagerAdapter kept in tabState that becomes the pager's
 * adapter. updateFragments later swaps pages 0 and 2 for fresh instances, so it depends on
 * initContent having already built tabState. If the argument is missing or holds any other value,
 * neither branch runs and tabState is not set here.
 */
package app.main

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.main.MainType
import com.tordavik.cages.presentation.views.pager.SwipeViewPager
import app.animals.ui.AppointmentsFragment
import app.appointments.PetsListFragment
import app.contacts.ui.ContactsFragment
import app.education.EducationVideosFragment
import app.edit.screen.ParentProfileFragment as AnimalEditScreen
import app.feature.pets.list.FosterListFragment
import app.fragment.welcome.WelcomePetOwnerFragment
import app.resources.ResourceIds.navigation_view
import app.resources.ResourceIds.view_pager
import app.settings.SettingsPrefs
import app.ui.base.BaseTabFragment
import app.ui.base.pager.ListPagerAdapter
import app.welcome.WelcomeFosterFragment
import java.io.Serializable

class MainFragment : BaseTabFragment() {

    /**
     * Stays null until initContent runs, and it is then compared only against the two MainType
     * entries, so a null or foreign value matches neither branch.
     */
    var mainType: Serializable? = null

    private lateinit var preference: SettingsPrefs

    override fun getLayoutId() = R.layout.fragment_main

    override fun initContent() {
        // The !! throws if the fragment is not attached to an activity when content is
        // initialised.
        preference = SettingsPrefs(activity!!)
        mainType = arguments?.getSerializable(ARG_TYPE)
        when (mainType) {
            MainType.FOSTER_PARENT -> {
                // inflateMenu adds items to whatever the menu already holds, so clearing first
                // keeps the bar from ending up with duplicated items.
                requireView().findViewById<BottomNavigationView>(navigation_view).menu.clear()
                requireView().findViewById<BottomNavigationView>(navigation_view)
                    .inflateMenu(R.menu.bottom_menu)

                requireView().findViewById<BottomNavigationView>(navigation_view).run {
                    // The bar and each item get the same color, taken from a color resource
                    // through getDrawable.
                    background = this@MainFragment.resources.getDrawable(R.color.color_white)
                    itemBackground = this@MainFragment.resources.getDrawable(R.color.color_white)
                }
                // The welcome screen comes first until it has been shown once
                val fragment =
                    if (preference.preferences.getBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", false)) {
                        FosterListFragment.newInstance()
                    } else {
                        WelcomeFosterFragment.newInstance()
                    }
                requireView().findViewById<SwipeViewPager>(view_pager).run {
                    setupBottomNav(this, requireView().findViewById(navigation_view))
                    // A limit of 5 pages on each side covers all five pages, so from page 0 the
                    // pages at indices 1 to 4 all stay created.
                    offscreenPageLimit = OFF_SCREEN_LIMIT_FOSTER

                    // The order of the adds fixes the page indices: 0 is the list or welcome page
                    // and 2 is appointments, the two indices updateFragments relies on.
                    tabState = ListPagerAdapter(childFragmentManager).apply {
                        fragments.add(fragment)
                        fragments.add(
                            ContactsFragment.newInstance(4)
                        )
                        fragments.add(AppointmentsFragment.newFosterInstance())
                        fragments.add(EducationVideosFragment.newInstance())
                        fragments.add(AnimalEditScreen.newInstance(4))
                    }
                    // The adapter is assigned only after all five fragments have been added.
                    adapter = tabState
                }
            }
            // Mirrors the foster branch with the owner menu, a different bar color, its own
            // welcome preference key and the owner factory variants.
            MainType.PET_OWNER -> {
                requireView().findViewById<BottomNavigationView>(navigation_view).menu.clear()
                requireView().findViewById<BottomNavigationView>(navigation_view)
                    .inflateMenu(R.menu.bottom_menu_pet_owner)
                requireView().findViewById<BottomNavigationView>(navigation_view).run {
                    background = this@MainFragment.resources.getDrawable(R.color.color_blue_pet_marker)
                    itemBackground = this@MainFragment.resources.getDrawable(R.color.color_blue_pet_marker)
                }
                // The welcome screen comes first until it has been shown once
                val fragment =
                    if (preference.preferences.getBoolean("WELCOME_SCREEN_PET_WAS_SHOWN", false)) {
                        PetsListFragment.newInstance()
                    } else {
                        WelcomePetOwnerFragment.newInstance()
                    }
                requireView().findViewById<SwipeViewPager>(view_pager).run {
                    setupBottomNav(this, requireView().findViewById(navigation_view))
                    offscreenPageLimit = OFF_SCREEN_LIMIT_OWNER

                    tabState = ListPagerAdapter(childFragmentManager).apply {
                        fragments.add(fragment)
                        fragments.add(
                            ContactsFragment.newInstance(5)
                        )
                        fragments.add(AppointmentsFragment.newOwnerInstance())
                        // Unlike the foster branch, the owner branch passes 2 to the education
                        // page.
                        fragments.add(EducationVideosFragment.newInstance(2))
                        fragments.add(AnimalEditScreen.newInstance(5))
                    }
                    adapter = tabState
                }
            }
        }
    }

    /**
     * tabState!! throws if this runs before initContent has built the adapter. Page 0 is replaced
     * only when it already holds the list fragment, so a welcome page stays put. For example, for
     * a foster user whose welcome flag is still false, page 0 is WelcomeFosterFragment, so only
     * the appointments page at index 2 is rebuilt. Page 2 is replaced in both cases without any
     * type check.
     */
    fun updateFragments(type: AnimalType) {
        when (type) {
            AnimalType.FOSTER -> {
                val adapterItem = tabState!!.getItem(0)
                val appointmentsItem = tabState!!.getItem(2)
                if (adapterItem is FosterListFragment) {
                    tabState?.replaceFragment(
                        adapterItem,
                        FosterListFragment.newInstance()
                    )
                }
                tabState?.replaceFragment(
                    appointmentsItem,
                    AppointmentsFragment.newFosterInstance()
                )
            }
            AnimalType.OWNER -> {
                val adapterItem = tabState!!.getItem(0)
                val appointmentsItem = tabState!!.getItem(2)
                if (adapterItem is PetsListFragment) {
                    tabState?.replaceFragment(adapterItem, PetsListFragment.newInstance())
                }
                tabState?.replaceFragment(
                    appointmentsItem,
                    AppointmentsFragment.newOwnerInstance()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Creates a fragment whose arguments select the foster branch of initContent.
         */
        @JvmStatic
        fun newFosterInstance(): MainFragment {
            return MainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, MainType.FOSTER_PARENT)
                }
            }
        }

        /**
         * Creates a fragment whose arguments select the pet-owner branch of initContent.
         */
        @JvmStatic
        fun newOwnerInstance(): MainFragment {
            return MainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, MainType.PET_OWNER)
                }
            }
        }

        /**
         * Bundle key that the factories write and initContent reads back.
         */
        private const val ARG_TYPE =
            "com.tordavik.cages.presentation.main.MainFragment.ARG_TYPE"

        private const val OFF_SCREEN_LIMIT_FOSTER = 5

        private const val OFF_SCREEN_LIMIT_OWNER = 5
    }
}
