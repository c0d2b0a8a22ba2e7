/*
 * Shows five pet tabs in a view pager switched by a bottom navigation bar. onCreate copies the
 * page to open and an optional model string from the arguments that the newInstance factories
 * fill. initContent then styles the bar, fills the pager adapter, attaches NavigationListener and
 * the layout listener, and selects the starting tab. For APPTS_DETAIL it also replaces the owner
 * tab with an appointment detail fragment.
 */
package app.pets.pager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animal.edit.PetDetailFragment
import app.appointment.edit.PetApptsDetailFragment
import app.appointments2.AppointmentMessages
import app.condition.view.PetHealthFragment
import app.fragment.detail.PetMoreFragment
import app.pet.gallery.PetGalleryFragment
import app.ui.base.BaseTabFragment
import app.ui.base.BottomNavLayoutListener
import app.ui.base.pager.ListPagerAdapter
import app.log.Log as Log2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.pets.pager.OpenPetPage
import kotlinx.android.synthetic.main.fragment_main_foster.*

/**
 * Pet pager whose tabs are switched by a bottom navigation bar.
 */
class PetPagerFragment : BaseTabFragment() {

    private var open = OpenPetPage.DETAILS
    private var model: String? = null

    @SuppressLint("RestrictedApi")
    override fun initContent() {
        // Clearing before inflating keeps menu items from doubling if initContent runs again on
        // the same view.
        navigation_view.menu.clear()
        navigation_view
                .inflateMenu(R.menu.bottom_pet_menu)

        // styling background
        navigation_view.background = ContextCompat.getDrawable(context!!,R.color.color_blue_pet_marker)
        navigation_view.itemBackground =
            ContextCompat.getDrawable(context!!,R.color.color_blue_pet_marker)

        // The first child of a BottomNavigationView is its BottomNavigationMenuView, which holds
        // one BottomNavigationItemView per item; each item's large label loses its padding.
        val bottomNavigationMenuView = navigation_view.getChildAt(0) as BottomNavigationMenuView

        for (i in 0 until bottomNavigationMenuView.childCount) {
            val child = bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView
            val largeLabel: View = child.findViewById(R.id.largeLabel)

            if (largeLabel is TextView) {
                largeLabel.setPadding(0, 0, 0, 0)
            }
        }

        navigation_view
                .setOnNavigationItemSelectedListener(NavigationListener(this))

        // A limit of 5 keeps the neighbouring tab fragments alive off screen, so switching tabs
        // does not recreate them.
        view_pager.setOffscreenPageLimit(5)
        val address = getString(R.string.toolbar_owner)
        // Built once so the same instance sits at position 3 and can be named as the fragment to
        // replace in the APPTS_DETAIL case.
        val owner = AppointmentMessages.router.newInstance(address,AnimalType.OWNER)

        // Insertion order fixes tab positions: 0 details, 1 health, 2 gallery, 3 owner
        // appointments, 4 more. These match the selectTab indices used by NavigationListener.
        tabState = ListPagerAdapter(childFragmentManager)
        tabState?.let {
            it.fragments.add(PetDetailFragment.FACTORY.newInstance(2, ""))
            it.fragments.add(PetHealthFragment.newInstance())
            it.fragments.add(PetGalleryFragment.newPetInstance())
            it.fragments.add(owner)
            // Starts with -1, the same value NavigationListener picks when position 4 holds
            // neither a FoodsFragment nor a CareFragment.
            it.fragments.add(PetMoreFragment.newInstance(-1))
        }
        view_pager.adapter = tabState
        navigation_view.itemIconTintList = null
        val navView = navigation_view
        navView.resizeNavIcons()

        bindPagerListener(view_pager,navView)
        maxHeight = root_layout.height
        root_layout.addOnLayoutChangeListener(BottomNavLayoutListener(this, navView, view_pager))

        // A missing ARG_OPEN makes this cast throw, but both factories set it. DETAILS opens tab
        // 0, while APPTS and APPTS_DETAIL open tab 3.
        when(arguments?.getSerializable(ARG_OPEN) as OpenPetPage) {
            OpenPetPage.DETAILS -> {
                selectTab(0, view_pager,navigation_view)
            }
            OpenPetPage.APPTS -> {
                selectTab(3, view_pager,navigation_view)
            }
            OpenPetPage.APPTS_DETAIL -> {
                selectTab(3, view_pager,navigation_view)
                // The model, or an empty string when it is null, goes with toolbar and label
                // string resources to the detail fragment that takes the owner tab's place.
                tabState?.replaceFragment(owner, PetApptsDetailFragment.newInstance(model?:"", R.string.toolbar_add_my_pet, R.string.toolbar_my_pet, R.string.toolbar_edit_my_pet, R.string.str_appt_with_name, "common", true))
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_main_foster

    override fun onRequestPermissionsResult(requestCode:Int,
                                            permissions:Array<String>,
                                            grantResults:IntArray) {
        Log2.debug(" !! onRequestPermissionsResult !! 22333")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.let {
            arguments?.let {
                open = it.getSerializable(ARG_OPEN) as OpenPetPage
                model = it.getString(ARG_MODEL)
            }
        }
    }

    companion object {

        /**
         * Bundle keys shared by the factories and by the readers in onCreate and initContent.
         */
        private const val ARG_OPEN = "com.tordavik.cages.presentation.pets.pets_pager.MainPetPagerFragment.ARG_OPEN"
        private const val ARG_MODEL = "MODEL"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment [PetPagerFragment].
         */
        @JvmStatic fun newInstance(): PetPagerFragment {
            val frag = PetPagerFragment()
            val args = Bundle()
            // No model is stored, so the model field stays null and would reach the detail
            // fragment as an empty string.
            args.putSerializable(ARG_OPEN, OpenPetPage.DETAILS)
            frag.arguments = args
            return frag
        }

        /**
         * Arguments:
         *
         * @param model - animal model to consider for details appt update
         * @param open - what to open, use [OpenPetPage]
         * @return A new instance of fragment [PetPagerFragment].
         */
        @JvmStatic fun newInstance(model: String?, open: OpenPetPage): PetPagerFragment {
            val fragment = PetPagerFragment()
            val args = Bundle()
            args.putSerializable(ARG_OPEN, open)
            args.putString(ARG_MODEL, model)
            fragment.arguments = args
            return fragment
        }
    }
}
