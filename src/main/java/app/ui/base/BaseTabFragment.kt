/*
 * Base for tabbed screens that pair a ViewPager with a bottom navigation view. setupBottomNav
 * sends menu clicks to selectTab, which moves the pager and checks the matching item.
 * bindPagerListener records each selected page in history and forwards it to onPageSelected.
 * resizeNavIcons enlarges the icons and sets iconsResized; after that, each selectTab resets the
 * icon margins. maxHeight and lastVisibleHeight hold measurements kept by BottomNavLayoutListener.
 */
package app.ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEach
import app.ui.base.pager.ListPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import androidx.viewpager.widget.ViewPager
import java.util.HashMap
import java.util.LinkedList

abstract class BaseTabFragment : BaseFragment() {
    var tabState: ListPagerAdapter? = null
    /**
     * Set by resizeNavIcons; once true, each selectTab sets the icon paddings and margins back to
     * zero.
     */
    var iconsResized = false
    /**
     * Largest visible window height BottomNavLayoutListener has seen; it starts at 0, so the first
     * layout pass sets it.
     */
    var maxHeight: Int = 0
    /**
     * Visible height from the previous layout pass; the listener returns early when the height has
     * not changed.
     */
    var lastVisibleHeight: Int = 0
    /**
     * Selected page positions, newest first, because push adds to the front; nothing here removes
     * entries.
     */
    var history: LinkedList<Int> = LinkedList()

    private var cachedViews: HashMap<*, *>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initContent()
    }

    abstract fun initContent()

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    override fun clearViews() {
        cachedViews?.clear()
    }

    fun bindPagerListener(pager: ViewPager, view: BottomNavigationView) {
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Recorded before the subclass hook runs, so onPageSelected finds the new position
                // at the head of history.
                history.push(position)
                this@BaseTabFragment.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
    }

    open fun onPageSelected(position: Int) {

    }

    /** bindPagerListener for callers that call it on the pager. */
    @JvmName("bindPagerListenerTo")
    fun ViewPager.bindPagerListener(view: BottomNavigationView) = bindPagerListener(this, view)

    /** resizeNavIcons for callers that call it on the navigation view. */
    @JvmName("resizeNavIconsOf")
    fun BottomNavigationView.resizeNavIcons() = resizeNavIcons(this)

    fun setupBottomNav(pager: ViewPager, view: BottomNavigationView) {
        // set padding for menu labels
        val menuView = view.getChildAt(0)
        (menuView as BottomNavigationMenuView).forEach {
            val item = it as BottomNavigationItemView
            // Only items whose largeLabel view is a TextView get their padding cleared; the others
            // are left as they are.
            val cell = item.findViewById<View>(R.id.largeLabel)
            if (cell is TextView) {
                cell.setPadding(0, 0, 0, 0)
            }
        }
        // listen clicks
        view.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Maps the five menu ids to tabs 0 to 4 in order; any other id selects nothing.
                when (item.itemId) {
                    R.id.menu_0 -> {
                        selectTab(0, pager, view)
                    }
                    R.id.menu_1 -> {
                        selectTab(1, pager, view)
                    }
                    R.id.menu_2 -> {
                        selectTab(2, pager, view)
                    }
                    R.id.menu_3 -> {
                        selectTab(3, pager, view)
                    }
                    R.id.menu_4 -> {
                        selectTab(4, pager, view)
                    }
                }
                // Returning false keeps the navigation view from selecting the item itself;
                // selectTab checks it instead.
                return false
            }
        })
    }

    open fun selectTab(tabNumber: Int, pager: ViewPager, view: BottomNavigationView) {
        pager.setCurrentItem(tabNumber)
        // The menu index must equal the pager position; getItem throws for a tab number outside
        // the menu.
        val item = view.menu.getItem(tabNumber)
        item.isChecked = true
        // update icon, remove margin
        if (iconsResized) {
            val menuView = view.getChildAt(0)
            (menuView as BottomNavigationMenuView).forEach {
                val itemView = it as BottomNavigationItemView
                val cell = itemView.findViewById<View>(R.id.icon)
                if (cell is ImageView) {
                    cell.setPadding(0, 0, 0, 0)
                    val lp = cell.layoutParams as FrameLayout.LayoutParams
                    lp.topMargin = 0
                    lp.bottomMargin = 0
                    cell.layoutParams = lp
                }
            }
        }
    }

    fun resizeNavIcons(view: BottomNavigationView) {
        iconsResized = true
        // Icon size comes from a dimension resource; the 1-pixel margins set below last until the
        // next selectTab sets them back to 0.
        view.setItemIconSizeRes(R.dimen.icon_big_size)
        // update icon, add margin
        val menuView = view.getChildAt(0)
        (menuView as BottomNavigationMenuView).forEach {
            val item = it as BottomNavigationItemView
            val cell = item.findViewById<View>(R.id.icon)
            if (cell is ImageView) {
                cell.setPadding(0, 0, 0, 0)
                val lp = cell.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = 1
                lp.bottomMargin = 1
                cell.layoutParams = lp
            }
        }
    }
}
