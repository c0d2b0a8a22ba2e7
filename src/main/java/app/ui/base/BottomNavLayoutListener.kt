/*
 * Sizes the pager to the visible window area and hides the bottom navigation when that area
 * shrinks, as when the soft keyboard opens. Its measurements are kept in the host fragment's
 * maxHeight and lastVisibleHeight.
 */
package app.ui.base

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewpager.widget.ViewPager

class BottomNavLayoutListener(private val host: BaseTabFragment,
                              private val bottomNav: BottomNavigationView,
                              private val pager: ViewPager) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val r = Rect()
        v.getWindowVisibleDisplayFrame(r)

        val tv = TypedValue()
        host.activity!!.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        val actionBarHeight = 0
        // With actionBarHeight fixed at 0, heightDiff is the full height of the visible frame.
        val heightDiff = (r.bottom - r.top) - actionBarHeight

        if (heightDiff == host.lastVisibleHeight) {
            return
        }

        if (heightDiff > host.maxHeight) {
            host.maxHeight = heightDiff
        }

        // hide the bottom navigation while the visible area is smaller than the full height without it
        val height2close = host.maxHeight - bottomNav.height
        val layoutParams = pager.layoutParams
        // Example: with maxHeight 1800 and a 150 nav bar, the threshold is 1650. Visible 1000
        // hides the nav and gives the pager 1000; visible 1800 shows it and gives the pager 1650.
        if (heightDiff < height2close) {

            layoutParams.height = heightDiff
            bottomNav.visibility = View.GONE
        } else {
            layoutParams.height = heightDiff - bottomNav.height
            bottomNav.visibility = View.VISIBLE
        }
        pager.layoutParams = layoutParams

        host.lastVisibleHeight = heightDiff
    }
}
