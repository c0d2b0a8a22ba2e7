/*
 * Shows a pet detail screen with two tabs, food and care, hosted directly inside a ViewPager whose
 * adapter is a ListPagerAdapter. The starting tab comes from the argument set by newInstance and
 * is read in onCreate, before onViewCreated draws the tab icons. onCreateView keeps the pager's
 * adapter. Tapping a tab records it in selectedTab, redraws the icons, then asks that adapter to
 * replace this fragment with a FoodsFragment or a CareFragment.
 */
package app.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import appointment.list.CareFragment
import app.foods.ui.FoodsFragment
import app.resources.ResourceIds
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import app.ui.base.pager.ListPagerAdapter as PagerAdapter

class PetMoreFragment : BaseToolbarFragment() {

    /**
     * Index of the highlighted tab: 0 is food, 1 is care, and any other value (the default -1)
     * highlights neither.
     */
    private var selectedTab: Int = -1
    /**
     * Adapter of the hosting ViewPager, read in onCreateView; the click handlers call it with ?.
     * so a null adapter only leaves the icon change.
     */
    private var tabAdapter: PagerAdapter? = null


    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title,
            getString(R.string.toolbar_owner),
            -1,
            arrayListOf(),
            arrayListOf(),
            true,
            backClickListener
        )
    }

    /**
     * Sets both icons on every call, so exactly one shows its selected drawable for tabs 0 and 1,
     * and both show plain drawables otherwise; requireView throws if no view exists yet.
     */
    fun updateTabIcons() {
        when (selectedTab) {
            0 -> {
                requireView().findViewById<ImageView>(ResourceIds.food_icon)
                    .setImageResource(R.drawable.ic_food_pet_sel)
                requireView().findViewById<ImageView>(ResourceIds.care_icon)
                    .setImageResource(R.drawable.ic_care_pet)
            }
            1 -> {
                requireView().findViewById<ImageView>(ResourceIds.food_icon)
                    .setImageResource(R.drawable.ic_food_pet)
                requireView().findViewById<ImageView>(ResourceIds.care_icon)
                    .setImageResource(R.drawable.ic_care_pet_sel)
            }
            else -> {
                requireView().findViewById<ImageView>(ResourceIds.food_icon)
                    .setImageResource(R.drawable.ic_food_pet)
                requireView().findViewById<ImageView>(ResourceIds.care_icon)
                    .setImageResource(R.drawable.ic_care_pet)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both casts throw unless the container is a ViewPager holding a ListPagerAdapter.
        tabAdapter = (container as ViewPager).adapter as PagerAdapter
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or with no stored key, selectedTab stays -1 and no tab starts
        // highlighted.
        arguments?.let {
            selectedTab = it.getInt(ADDING_PARAM_TAG, -1)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the starting state, e.g. newInstance(1) shows the care icon selected and the food
        // icon plain.
        updateTabIcons()
        requireView().findViewById<RelativeLayout>(ResourceIds.food_layout)
            .setOnClickListener {
                selectedTab = 0
                updateTabIcons()
                // The icons are updated before the swap, so they show the new choice as this
                // fragment is replaced.
                tabAdapter?.replaceFragment(this@PetMoreFragment, FoodsFragment.newInstance())
            }
        requireView().findViewById<RelativeLayout>(ResourceIds.care_layout)
            .setOnClickListener {
                selectedTab = 1
                updateTabIcons()
                tabAdapter?.replaceFragment(this@PetMoreFragment, CareFragment.newInstance())
            }

        requireView().findViewById<Toolbar>(ResourceIds.toolbar_title)
            .setNavigationIcon(R.drawable.ic_pet_toolbar)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_more

    override fun clearViews() {
    }


    companion object {

        private const val ADDING_PARAM_TAG = "PetDetailMoreFragment.param"


        @JvmStatic
        fun newInstance(selectedTab: Int) = PetMoreFragment().apply {
            arguments = Bundle().apply {
                putInt(ADDING_PARAM_TAG, selectedTab)
            }
        }
    }
}
