package app.status

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    fun dump(v: View, d: String = "") {
        println(d + v.javaClass.simpleName + " id=" + (if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.id.toString() } else "-") + " vis=" + v.visibility + (if (v is android.widget.TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ")
    }

    fun save(view: View, name: String) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(b))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun radio(a: android.app.Activity, group: Int, text: String) {
        val g = StatusWay.find<ViewGroup>(a, group)
        fun find(v: View): View? = if (v is android.widget.RadioButton && v.text == text) v else if (v is ViewGroup) (0 until v.childCount).mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        find(g)!!.performClick(); AppTestSupport.idle()
    }

    @Test
    fun explore() {
        val st = StatusWay.openStatus()
        StatusWay.tap(st, com.tordavik.cages.alarm.R.id.notes)
        dump(StatusWay.top(st))
        StatusWay.screenshot(st, "x-notes-list")
        StatusWay.tap(st, com.tordavik.cages.alarm.R.id.button_add)
        dump(StatusWay.top(st))
        StatusWay.find<com.tordavik.cages.presentation.views.item.BaseItemTextView>(st, com.tordavik.cages.alarm.R.id.note_item).text = "Ate well today"
        StatusWay.screenshot(st, "x-notes-add")
        StatusWay.menu(st, com.tordavik.cages.alarm.R.id.menu_done)
        println("STORED " + StatusWay.stored("notes"))
        dump(StatusWay.top(st))
        StatusWay.screenshot(st, "x-notes-list2")
        val rv = StatusWay.find<androidx.recyclerview.widget.RecyclerView>(st, com.tordavik.cages.alarm.R.id.recycler)
        rv.getChildAt(0).performClick()
        AppTestSupport.idle()
        dump(StatusWay.top(st))
        StatusWay.screenshot(st, "x-notes-view")
        StatusWay.menu(st, com.tordavik.cages.alarm.R.id.menu_edit)
        StatusWay.find<com.tordavik.cages.presentation.views.item.BaseItemTextView>(st, com.tordavik.cages.alarm.R.id.note_item).text = "Ate very well"
        StatusWay.menu(st, com.tordavik.cages.alarm.R.id.menu_done)
        println("STORED " + StatusWay.stored("notes"))
        dump(StatusWay.top(st))
        StatusWay.screenshot(st, "x-notes-edited")
        StatusWay.find<View>(st, com.tordavik.cages.alarm.R.id.toolbar_title)
        st.onBackPressed(); AppTestSupport.idle()
        dump(StatusWay.top(st))
    }
}
