package app.status

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The way to a foster's status screen: a returning foster parent with one foster, from the launcher. */
object StatusWay {

    /**
     * Id of the pet document openStatus stores; the tests check every saved entry's petId against
     * it.
     */
    const val FOSTER = "foster-1"

    /** Signs in, starts the app, taps the foster's Status button; the status screen it opens. */
    fun openStatus(): Activity {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        // userId ties the pet to the signed-in account, so it shows in that user's fosters list.
        FirebaseFirestore.getInstance().collection("pets").document(FOSTER)
            .set(mapOf("name" to "Biscuit", "type" to "FOSTER", "userId" to user.userUuid, "species" to "Cat")).result
        // The welcome page was seen before: the fosters list is the first tab.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit()
            .putBoolean("WELCOME_SCREEN_FOSTER_WAS_SHOWN", true).commit()
        // commit() writes the preference before returning, so the app reads it as soon as it
        // starts.
        val main = AppTestSupport.startApp()
        main.findViewById<View>(R.id.rel_btn_enter_status).performClick()
        return AppTestSupport.follow(main)!!
    }

    /** The screen on top: the last fragment view put in the activity's container. */
    fun top(activity: Activity): View =
        activity.findViewById<ViewGroup>(R.id.container).let { it.getChildAt(it.childCount - 1) }

    /**
     * Searches only the top screen, so a covered fragment with the same id is never matched. The
     * !! throws if the id is missing there.
     */
    fun <T : View> find(activity: Activity, id: Int): T = top(activity).findViewById<T>(id)!!

    /** Taps a view of the screen on top and lets the stand-ins answer. */
    fun tap(activity: Activity, id: Int) {
        find<View>(activity, id).performClick()
        AppTestSupport.idle()
    }

    /** Taps an item of the toolbar menu of the screen on top. */
    fun menu(activity: Activity, id: Int) {
        // The action is run through the toolbar's menu, which goes through the same handler a tap
        // on the item would.
        find<Toolbar>(activity, R.id.toolbar_title).menu.performIdentifierAction(id, 0)
        AppTestSupport.idle()
    }

    /** Taps the back arrow of the toolbar of the screen on top. */
    fun back(activity: Activity) {
        // The back arrow is taken as the first ImageButton child of the toolbar. first throws if
        // the toolbar has none.
        val toolbar = find<Toolbar>(activity, R.id.toolbar_title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        AppTestSupport.idle()
    }

    /**
     * Each document's fields with its id added under "id". With Map plus, the document id wins
     * over a stored "id" field.
     */
    fun stored(collection: String): List<Map<String, Any?>> =
        FirebaseFirestore.getInstance().collection(collection).get().result!!.documents.map { it.data!! + ("id" to it.id) }

    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        // The lists' layout animations would run on the clock of the last real frame: end them.
        fun settle(v: View) { v.clearAnimation(); if (v is ViewGroup) for (i in 0 until v.childCount) settle(v.getChildAt(i)) }
        // The first draw starts the pending layout animations so that settle has them to end. The
        // second draw is the one written to the file.
        view.draw(Canvas(bitmap))
        settle(view)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Hands the finished screen's result back to the screen that started it, as the system does. */
fun returnResult(from: Activity, finished: Activity) {
    val shadow = org.robolectric.Shadows.shadowOf(finished)
    // A result only exists once the screen has finished, so a screen still open fails here with
    // this message.
    org.junit.Assert.assertTrue("the screen closed", finished.isFinishing)
    // The finished screen's own intent is passed as the request, as when the system returns a
    // result to its caller.
    org.robolectric.Shadows.shadowOf(from).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
    AppTestSupport.idle()
}

/** Swipes the list's first row to the left and taps the Delete button the swipe uncovers. */
fun swipeDelete(activity: Activity, list: RecyclerView) {
    val row = list.getChildAt(0)
    // Touches go through the vertical middle of the first row.
    val y = row.top + row.height / 2f
    // Starts 10 px inside the right edge, so the touch lands on the row and not on the list's
    // border.
    val right = list.width - 10f
    // The list is drawn after each event, as a frame would be, so anything that moves rows while
    // drawing does so.
    val canvas = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
    fun touch(action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        list.draw(canvas)
        AppTestSupport.idle()
    }
    touch(MotionEvent.ACTION_DOWN, right)
    // Drags left in steps of 50, 200 and 400 px. On a 480 px list that runs from x = 470 to x =
    // 70.
    for (x in listOf(right - 50f, right - 200f, right - 400f)) touch(MotionEvent.ACTION_MOVE, x)
    touch(MotionEvent.ACTION_UP, right - 400f)
    // A second tap at the right edge hits the Delete button the swipe left uncovered.
    touch(MotionEvent.ACTION_DOWN, right)
    touch(MotionEvent.ACTION_UP, right)
}
