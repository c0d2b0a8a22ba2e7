package app.feeding.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.base.pager.ListPagerAdapter
import com.tordavik.cages.alarm.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** What the feeding, food and care tests do as a user would: swipe a row open, tap a dialog button, look at the screen. */
object Gestures {

    /** The view of the page the screen's pager shows now (each page has its own toolbar and lists). */
    fun page(activity: Activity): View {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        return (pager.adapter as ListPagerAdapter).getItem(pager.currentItem).requireView()
    }

    /** Taps the toolbar item [id] of [page]. */
    fun tapMenu(page: View, id: Int) {
        page.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(id, 0)
        settle()
    }

    /** Lets the pager scrolls, animations and stand-in callbacks finish. */
    fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** Swipes the row at [position] to the left until its delete button shows, then taps that button. */
    fun swipeToDelete(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = (row.top + row.bottom) / 2f
        val start = row.right - 20f
        touch(list, MotionEvent.ACTION_DOWN, start, y)
        for (step in 1..8) touch(list, MotionEvent.ACTION_MOVE, start - step * 50f, y)
        draw(list)
        touch(list, MotionEvent.ACTION_UP, start - 400f, y)
        settle()
        draw(list)
        val button = row.right - 100f
        touch(list, MotionEvent.ACTION_DOWN, button, y)
        touch(list, MotionEvent.ACTION_UP, button, y)
        settle()
    }

    /** Taps the button with [id] on the dialog shown last (the app's ButtonDialog). */
    fun tapDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
    }

    /** Saves what the screen shows under target/screens/ to look at. */
    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private var downTime = 0L

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }

    private fun draw(view: View) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }
}
