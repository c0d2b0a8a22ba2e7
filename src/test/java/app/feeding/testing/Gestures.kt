package app.feeding.testing

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.animal2.AnimalRemoteSourceImpl
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import org.robolectric.RuntimeEnvironment
import com.tordavik.cages.alarm.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** What the feeding, food and care tests do as a user would: swipe a row open, tap a dialog button, look at the screen. */
object Gestures {

    /**
     * Signs in as [role] with one animal named [name] (saved through the app's animal source, with
     * the welcome page already seen), starts the app and taps the animal's row ([buttonId] taps a
     * button of the row instead); returns the screen the row opens.
     */
    fun openPet(role: String, name: String, feedings: List<String> = emptyList(), buttonId: Int? = null): Activity {
        val user = AppTestSupport.signedInUser(role = role)
        AppTestSupport.grantCalendar()
        val app = RuntimeEnvironment.getApplication()
        // Marks this role's welcome page as already seen, so the app opens without stopping on it.
        val welcome = if (role == "pet-owner") "WELCOME_SCREEN_PET_WAS_SHOWN" else "WELCOME_SCREEN_FOSTER_WAS_SHOWN"
        app.getSharedPreferences("mysettings", 0).edit().putBoolean(welcome, true).commit()
        // "pet-owner" maps to OWNER, and any other role maps to FOSTER.
        val type = if (role == "pet-owner") AnimalType.OWNER else AnimalType.FOSTER
        AnimalRemoteSourceImpl(app).saveRemote(
            AnimalModel(name = name, type = type, userId = user.userUuid!!, feedings = feedings.toMutableList()), {}, { throw it })
        val main = AppTestSupport.startApp()
        val list = main.findViewById<RecyclerView>(R.id.rv_animals)
        // Rows exist only after a layout. 480 by 800 matches the tests' w480dp-h800dp-mdpi screen.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        (if (buttonId == null) row else row.findViewById<View>(buttonId)).performClick()
        // The screen that the tap started.
        return AppTestSupport.follow(main)!!
    }

    /** The animal's stored document. */
    fun storedPet(name: String) = FirebaseFirestore.getInstance().collection("pets")
        .whereEqualTo("name", name).get().result.documents.single()

    /** Taps the positive button of the time picker shown last, set to [hour]:[minute]. */
    fun pickTime(hour: Int, minute: Int) {
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The time is set before the positive button is tapped, so the picker's listener receives
        // these values.
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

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

    /** Taps the back arrow of [page]'s toolbar. */
    fun tapBack(page: View) {
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar_title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        settle()
    }

    /** Lets the pager scrolls, animations and stand-in callbacks finish. */
    fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** Swipes the row at [position] to the left until its delete button shows, then taps that button. */
    fun swipeToDelete(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The gesture runs along the row's vertical middle and starts 20px inside its right edge.
        val y = (row.top + row.bottom) / 2f
        val start = row.right - 20f
        touch(list, MotionEvent.ACTION_DOWN, start, y)
        // Eight moves of 50px carry the finger 400px to the left, which is where it lifts.
        for (step in 1..8) touch(list, MotionEvent.ACTION_MOVE, start - step * 50f, y)
        // A draw pass between the drag and the lift, as on a device, so anything applied while
        // drawing sees the dragged row.
        draw(list)
        touch(list, MotionEvent.ACTION_UP, start - 400f, y)
        settle()
        draw(list)
        // The delete button is expected in the row's right-hand 100px once the swipe has settled.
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
        // The view must already have a width and height; createBitmap throws for zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Every event of one gesture carries the time of its ACTION_DOWN.
     */
    private var downTime = 0L

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        // Lets 20ms of clock time pass between events, so the moves are spread out in time.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }

    private fun draw(view: View) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }
}
