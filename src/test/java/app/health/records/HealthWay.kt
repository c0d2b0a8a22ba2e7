package app.health.records

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AnimalModelMapper
import app.testing.AppTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The way to a pet's Health tab and the moves a user makes on the health screens. */
object HealthWay {

    /** Signs a pet owner in with one pet stored as the pet form stores it; returns the pet's id. */
    fun ownerWithPet(name: String = "Biscuit"): String {
        val user = AppTestSupport.signedInUser(role = "pet-owner")
        AppTestSupport.grantCalendar()
        val pet = AnimalModel(name = name, type = AnimalType.OWNER, userId = user.userUuid!!)
        // Stored through AnimalModelMapper so the document has the app's fields. result!! needs
        // the add to have completed already.
        return FirebaseFirestore.getInstance().collection("pets")
            .add(AnimalModelMapper.instance.toMap(pet)).result!!.id
    }

    /** Starts the app, opens the pet from the owner's pets list and picks the Health tab. */
    fun openHealthTab(): Activity {
        val main = AppTestSupport.startApp()
        // The set-up button is not always shown, so the safe call taps it only when it is there.
        main.findViewById<View>(R.id.button_set_up)?.performClick()
        AppTestSupport.idle()
        main.findViewById<RecyclerView>(R.id.rv_animals).row(0).performClick()
        val pager = main.next()
        // menu_1 is the Health tab.
        pager.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.menu_1
        AppTestSupport.idle()
        return pager
    }

    /** Stored documents of a collection that belong to the pet. */
    fun stored(collection: String, petId: String) =
        FirebaseFirestore.getInstance().collection(collection).whereEqualTo("petId", petId)
            .get().result!!.documents

    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Measured and laid out to the display's pixel size, so the bitmap is never zero-sized.
        val (w, h) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The first draw starts the lists' layout animations, which a drawing by hand never moves
        // on; the second draws the rows in place.
        view.draw(Canvas(bitmap))
        view.endAnimations()
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

private fun View.endAnimations() {
    // Clears the animation of this view and every descendant.
    clearAnimation()
    if (this is android.view.ViewGroup) (0 until childCount).forEach { getChildAt(it).endAnimations() }
}

/**
 * The screen this one started, shown as on a device: this one pauses, the new one starts and
 * resumes, then this one stops.
 */
fun Activity.next(): Activity {
    // Pause before following, and stop after, matches a device's order: the old screen pauses, the
    // new one resumes, then the old one stops.
    call("performPause")
    val opened = AppTestSupport.follow(this)!!
    // The arguments must match performStop's parameter types exactly, or the reflective call
    // throws.
    call("performStop", false to Boolean::class.java, "test" to String::class.java)
    AppTestSupport.idle()
    return opened
}

/** One of the activity's own lifecycle steps, as the system runs it. */
private fun Activity.call(step: String, vararg args: Pair<Any, Class<*>>) {
    // The pairs are value to type, and ClassParameter.from takes type first.
    ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, this, step,
        *args.map { ReflectionHelpers.ClassParameter.from(it.second, it.first) }.toTypedArray())
}

/** Taps one row of the Health tab and returns the records screen it opens. */
fun Activity.openRecords(buttonId: Int): Activity {
    findViewById<View>(buttonId).performClick()
    return next()
}

/** The row at a position of a list, laid out so that it can be tapped. */
fun RecyclerView.row(position: Int): View {
    // Measured exactly 480 by 800, so only rows within that height are bound and can be fetched.
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 800)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.count() = adapter!!.itemCount

/** The finished screen goes away and its caller comes back with the result it set, as on a device. */
fun Activity.returnTo(caller: Activity) {
    // Throws, naming the screen, when it did not finish. That catches a save that was refused.
    check(isFinishing) { "${javaClass.simpleName} did not finish" }
    val shadow = shadowOf(this)
    call("performPause")
    caller.call("performRestart", true to Boolean::class.java)
    // The result is delivered before the caller resumes, so the caller handles it first, as on a
    // device.
    shadowOf(caller).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
    caller.call("performResume", false to Boolean::class.java, "test" to String::class.java)
    // The finished screen stops and is destroyed only after its caller has resumed.
    call("performStop", false to Boolean::class.java, "test" to String::class.java)
    call("performDestroy")
    AppTestSupport.idle()
}

/** The system back key on this screen. */
fun Activity.pressBack() {
    onBackPressed()
    AppTestSupport.idle()
}

/** Taps a toolbar item of the screen's toolbar. */
fun Activity.tapMenu(itemId: Int) {
    findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(itemId, 0)
    AppTestSupport.idle()
}

/** The toolbar's back arrow. */
fun Activity.tapToolbarBack() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar_title)
    // The navigation button is the toolbar's child that shows the navigation icon.
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .first { it is android.widget.ImageButton }.performClick()
    AppTestSupport.idle()
}

fun Activity.field(id: Int): BaseItemTextView = findViewById(id)

/** Types into a form row. */
fun Activity.type(id: Int, text: String) { field(id).text = text }

/** Taps a form row that opens a picker. */
fun Activity.tapRow(id: Int) {
    field(id).findViewById<View>(R.id.rel_main_btn).performClick()
    AppTestSupport.idle()
}

/**
 * Swipes a row to the left past its Delete button, taps the button under it and confirms the
 * dialog that asks first.
 */
fun RecyclerView.swipeAndConfirm(position: Int) {
    val item = row(position)
    val holder = findViewHolderForAdapterPosition(position)!!
    // single() requires the list to have exactly one ItemTouchHelper.
    val touch = (0 until itemDecorationCount).map { getItemDecorationAt(it) }
        .filterIsInstance<ItemTouchHelper>().single()
    // The helper's callback is private and read by its field name "mCallback".
    val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        .get(touch) as ItemTouchHelper.Callback
    val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
    // Draws the row swiped 350px to the left while still active, which uncovers the Delete button.
    swipe.onChildDraw(canvas, this, holder, -350f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
    // 150px inside the right edge falls within the 350px uncovered by the swipe.
    val x = item.right - 150f
    val y = (item.top + item.bottom) / 2f
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    draw(canvas)
    // A down at time 0 and an up at time 10 make a 10ms tap.
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    AppTestSupport.idle()
    confirmDialog()
}

/** Presses the positive button of the dialog on screen. */
fun confirmDialog() {
    val dialog = ShadowDialog.getLatestDialog()
    // Fails at once when no dialog is showing, instead of tapping a closed one.
    check(dialog.isShowing) { "no dialog on screen" }
    dialog.findViewById<View>(R.id.btn_positive).performClick()
    AppTestSupport.idle()
}
