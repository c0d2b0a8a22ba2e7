/*
 * Pages a mutable fragment list; replaceFragment swaps one entry and makes the pager rebuild pages
 * of the replaced fragment's class.
 */
package app.ui.base.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val fragments = arrayListOf<Fragment>()
    var itemClass: Any? = Any()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount() = fragments.size

    /**
     * Every page of the last replaced class reports POSITION_NONE, the new one too if it shares
     * that class. Before any replace, itemClass is a plain object that matches no page.
     */
    override fun getItemPosition(obj: Any): Int {
        return if (obj.javaClass == itemClass)
            POSITION_NONE
        else
            POSITION_UNCHANGED
    }


    fun replaceFragment(old: Fragment, new: Fragment) {
        val index = fragments.indexOf(old)
        if (index == -1) return
        itemClass = old.javaClass
        fragments[index] = new
        notifyDataSetChanged()
    }

}
