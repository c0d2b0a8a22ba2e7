/*
 * Hosts a foster screen where a bottom navigation bar drives a swipe pager of five child pages:
 * details, gallery, feeding setup, medications and appointment messages. initContent rebuilds the
 * navigation menu and fills the pager adapter before attaching it. It then picks the starting tab
 * from the ARG_OPEN argument that the companion factories set. When the screen opens for
 * appointments, the messages page is swapped for an appointment detail editor seeded with the
 * MODEL string.
 */
package app.feature.pets.tabs

import android.os.Bundle
import android.widget.RelativeLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.fosters.OpenPage
import com.tordavik.cages.presentation.views.pager.SwipeViewPager
import app.appointment.edit.PetApptsDetailFragment
import app.appointments2.AppointmentMessages
import app.detail.MedicationsFragment
import app.feature.pets.close.FosterDetailFragment
import app.feeding.ui.SetUpTimeFragment
import app.pet.gallery.PetGalleryFragment
import app.resources.ResourceIds
import app.ui.base.BaseTabFragment
import app.ui.base.BottomNavLayoutListener
import app.ui.base.pager.ListPagerAdapter
import app.log.Log

class FosterMainFragment : BaseTabFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_main_foster

    override fun initContent() {
        // inflateMenu appends to the existing menu, so clearing it first leaves only the foster
        // menu items.
        requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
            .menu.clear()
        requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
            .inflateMenu(R.menu.bottom_foster_menu)
        requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
            .background = requireContext().getDrawable(R.color.color_white)
        requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
            .itemBackground = requireContext().getDrawable(R.color.color_white)

        bindPagerListener(
            pager = requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager),
            view = requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
        )
        // With five pages, a limit of 5 keeps every page alive, so no child fragment view is
        // destroyed while swiping between tabs.
        requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager).offscreenPageLimit = 5
        tabState = ListPagerAdapter(childFragmentManager)
        // This is kept in a local so the same instance can later be passed to replaceFragment. The
        // SET_UP_APPTS branch needs this reference to match the one added to the list.
        var messages = AppointmentMessages.router.create(
            getString(R.string.toolbar_foster),
            AnimalType.FOSTER
        )
        // The add order fixes the tab indices, with 0 for details and 4 for messages. The
        // selectTab calls below depend on these indices.
        tabState?.fragments?.apply {
            add(FosterDetailFragment.newInstance(2, ""))
            add(PetGalleryFragment.newFosterInstance())
            add(SetUpTimeFragment.newInstance())
            add(MedicationsFragment.newInstance())
            add(messages)
        }

        // All five fragments are added before the adapter is attached, so the pager sees every
        // page on its first layout.
        requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager)
            .adapter = tabState

        requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view).itemIconTintList = null
        resizeNavIcons(
            requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
        )

        setupBottomNav(
            requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager),
            requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
        )

        // ARG_OPEN must be present, because the cast to non-null OpenPage throws if arguments or
        // the key is missing. Create this fragment only through the factories below.
        when (arguments?.getSerializable(ARG_OPEN) as OpenPage) {
            OpenPage.DETAILS -> {
                selectTab(
                    0,
                    requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager),
                    requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
                )
            }
            OpenPage.SET_UP_APPTS -> {
                // Index 4 is the messages page, and it is then replaced by the appointment editor.
                selectTab(
                    4,
                    requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager),
                    requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view)
                )
                // Both an absent key and a null arguments bundle give an empty model string.
                val animalModel = arguments?.getString("MODEL", "") ?: ""
                tabState?.replaceFragment(
                    messages,
                    PetApptsDetailFragment.newInstance(
                        animalModel,
                        R.string.toolbar_add_my_foster,
                        R.string.toolbar_title_my_foster,
                        R.string.toolbar_edit_my_foster,
                        R.string.str_appt_with_name,
                        "common",
                        true,
                    )
                )
            }
            else ->   Unit
        }
        onPageSelected(0)


        requireView().findViewById<RelativeLayout>(ResourceIds.root_layout).also { root ->
            maxHeight = root.height
            // The listener gets the same navigation bar and pager instances that were configured
            // above, so it can react to later root layout changes.
            root.addOnLayoutChangeListener(
                BottomNavLayoutListener(
                    this@FosterMainFragment,
                    requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view),   // передаете ссылку на ваш BottomNavigationView
                    requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager)                   // передаете ссылку на ViewPager
                )
            )
        }
    }

    override fun onPageSelected(i: Int) {
        Log.debug("selected page = $i")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the key for the serialized OpenPage that decides the starting tab in
         * initContent.
         */
        private const val ARG_OPEN = "com.tordavik.cages.presentation.foster.main.AddFosterMainFragment.ARG_OPEN"

        @JvmStatic
        fun newInstance(): FosterMainFragment {
            return FosterMainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OPEN, OpenPage.DETAILS)
                }
            }
        }

        @JvmStatic
        fun newInstanceWithModel(model: String): FosterMainFragment {
            return FosterMainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_OPEN, OpenPage.SET_UP_APPTS)
                    putString("MODEL", model)
                }
            }
        }
    }
}
