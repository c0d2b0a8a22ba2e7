package com.tordavik.cages.presentation.views.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages change only from code (the bottom navigation) while swiping is off, so
 * horizontal swipes reach the pages' own swipeable rows.
 */
class SwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Off by default; setting it true lets the user swipe between pages.
     */
    var isSwipeEnabled: Boolean = false

    /**
     * Not intercepting leaves horizontal drags to the children, and returning false from
     * onTouchEvent refuses touches reaching the pager itself.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        isSwipeEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        isSwipeEnabled && super.onTouchEvent(event)
}
