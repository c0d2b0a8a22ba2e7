package app.appts

import android.app.Activity
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import java.io.File

/** What the appointment and contact tests share: the main screen's tabs and a PNG of a screen. */
object Screens {

    /** Taps the bottom navigation item of the given tab (main screen or a pet's pager); returns that tab's page. */
    fun openTab(activity: Activity, index: Int): Fragment {
        val nav = activity.findViewById<BottomNavigationView>(R.id.navigation_view)
        nav.findViewById<View>(nav.menu.getItem(index).itemId).performClick()
        AppTestSupport.idle()
        return page(activity, index)
    }

    /** The page now at this index of the screen's pager. */
    fun page(activity: Activity, index: Int): Fragment {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        return (pager.adapter as ListPagerAdapter).getItem(index)
    }

    /** Follows to the activity this screen started; this one goes behind it. */
    fun go(from: Activity): Activity {
        val next = AppTestSupport.follow(from)!!
        cover(from)
        return next
    }

    /** Row i of a list as it is laid out on the screen. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps a toolbar menu item. */
    fun tapMenu(root: View, itemId: Int) {
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar_title)
        toolbar.menu.performIdentifierAction(itemId, 0)
        AppTestSupport.idle()
    }

    /** The screen goes behind another one (paused and stopped), as when it starts an activity. */
    fun cover(activity: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        AppTestSupport.idle()
    }

    /** The started activity finished: its result goes back to the one below, which comes to the front again. */
    fun back(to: Activity, from: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnRestart(to)
        instrumentation.callActivityOnStart(to)
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        instrumentation.callActivityOnResume(to)
        AppTestSupport.idle()
    }

    /** Saves the screen as target/screens/<name>.png (look at it to see that the screen is right). */
    fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
