package app.appts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.data.models.toHashMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar

/**
 * What the appointment and contact tests share: the records a user already has, the screens'
 * tabs, lists, menus and dialogs as a user taps them, activities going behind and coming back with
 * their results, and a PNG of a screen (target/screens).
 */
object Screens {

    /** An animal of the user's, as the pet and foster forms store it, past the first-run welcome page. */
    fun animal(user: UserModel, name: String = "Mochi", type: String = "FOSTER"): String {
        // The id comes from the name: "Mochi" gives "pet-mochi". The same name twice writes the
        // same document.
        val id = "pet-" + name.lowercase()
        FirebaseFirestore.getInstance().collection("pets").document(id).set(mapOf(
            "uuid" to id, "userId" to user.userUuid, "name" to name, "type" to type, "isHidden" to false, "url" to ""
        )).result
        // The welcome flag is set, so opening the animal goes straight to its pager; any type
        // other than FOSTER sets the pet flag.
        val flag = if (type == "FOSTER") "WELCOME_SCREEN_FOSTER_WAS_SHOWN" else "WELCOME_SCREEN_PET_WAS_SHOWN"
        // commit rather than apply, so the flag is written before the app reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit().putBoolean(flag, true).commit()
        return id
    }

    /** An appointment of the pet, as the appointment form stores it. */
    fun appointment(user: UserModel, petId: String, title: String, time: Timestamp, person: String? = null, cost: Double? = null): PetAppointment {
        val appointment = PetAppointment().also {
            it.petId = petId; it.userId = user.userUuid; it.typeTitle = title; it.location = "Harbour Vet Clinic"
            // time and startAt get the same moment.
            it.time = time; it.startAt = time; it.person = person; it.cost = cost; it.calendar = "vets"
        }
        // The document id is the appointment's uuid, so tests can look it up by that id.
        FirebaseFirestore.getInstance().collection("petAppointments").document(appointment.uuid).set(appointment.toHashMap()).result
        return appointment
    }

    /** The moment at this hour and minute, days from today. */
    fun day(days: Int, hour: Int, minute: Int = 0): Timestamp = Timestamp(Calendar.getInstance().apply {
        // Calendar.add rolls over month ends. Seconds and milliseconds are zeroed, so day(1, 0,
        // 30) is exactly 00:30:00.000 tomorrow.
        add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time)

    /** Stored documents of a collection, by id. */
    fun stored(collection: String): Map<String, Map<String, Any?>> =
        FirebaseFirestore.getInstance().collection(collection).get().result.documents.associate { it.id to it.data!! }

    /** Taps the bottom navigation item of the given tab (main screen or a pet's pager); returns that tab's page. */
    fun openTab(activity: Activity, index: Int): Fragment {
        val nav = activity.findViewById<BottomNavigationView>(R.id.navigation_view)
        // The item's own view is clicked, so the navigation's selection handling runs as for a
        // real tap.
        nav.findViewById<View>(nav.menu.getItem(index).itemId).performClick()
        AppTestSupport.idle()
        return page(activity, index)
    }

    /** The page now at this index of the screen's pager. */
    fun page(activity: Activity, index: Int): Fragment =
        (activity.findViewById<ViewPager>(R.id.view_pager).adapter as ListPagerAdapter).getItem(index)

    /** Row i of a list as it is laid out on the screen. */
    fun row(list: RecyclerView, i: Int): View {
        // The list is laid out at the config's 480×800 so rows get bound. A row below that height
        // has no view holder, and the !! then fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The text of each row's view with this id. */
    fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /** Taps a toolbar menu item. */
    fun tapMenu(root: View, itemId: Int) {
        // performIdentifierAction runs the item as a tap on it would, with no need to lay out the
        // toolbar.
        root.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(itemId, 0)
        AppTestSupport.idle()
    }

    /** Taps the positive button of the dialog on top. */
    fun confirm() {
        // btn_positive is looked up in whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
    }

    /** Follows to the activity this screen started; this one goes behind it (paused and stopped). */
    fun go(from: Activity): Activity {
        // If no activity was started, follow gives null and the !! fails the test here.
        val next = AppTestSupport.follow(from)!!
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The screen below is paused and stopped, as when another activity covers it; back()
        // undoes this.
        instrumentation.callActivityOnPause(from)
        instrumentation.callActivityOnStop(from)
        AppTestSupport.idle()
        return next
    }

    /** The started activity finished: its result goes back to the one below, which comes to the front again. */
    fun back(to: Activity, from: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The order matches Android's own: restart and start, then the result, then resume. A
        // screen that reads its result in onResume sees it.
        instrumentation.callActivityOnRestart(to)
        instrumentation.callActivityOnStart(to)
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        instrumentation.callActivityOnResume(to)
        AppTestSupport.idle()
    }

    /** Saves the screen as target/screens/<name>.png. */
    fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        // the pager's page change scrolls as the screen is drawn
        view.draw(Canvas(bitmap))
        // Two seconds of main-looper time let the page change settle before the second draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory the tests run in.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
