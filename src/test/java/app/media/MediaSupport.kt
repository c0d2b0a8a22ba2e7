package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feature.pets.list.FosterListFragment
import app.testing.AppTestSupport
import app.welcome.WelcomeFosterFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** What the media tests share: a foster parent's way to a foster, taps, the picker's answer, screen PNGs. */
object MediaSupport {

    /**
     * Document id of the shelter pet that fosterMain hands to the signed-in user.
     */
    const val PET = "pet-north-biscuit"

    /**
     * A signed-in foster parent of NORTHPAWS whose foster is the shelter's Biscuit (NP-1001), past the
     * welcome page: the main screen.
     */
    fun fosterMain(): Activity {
        val user = AppTestSupport.signedInUser()
        // The pet's userId is pointed at the new user so it shows as that user's foster.
        FirebaseFirestore.getInstance().collection("pets").document(PET).update("userId", user.userUuid).result
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        find<WelcomeFosterFragment>(main).requireView().findViewById<View>(R.id.button_set_up).performClick()
        AppTestSupport.idle()
        return main
    }

    /** Taps Biscuit in the list of fosters: the foster's screen. */
    fun openFoster(main: Activity): Activity {
        // Biscuit is expected as row 0 of the fosters list.
        val list = find<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)
        row(list, 0).performClick()
        AppTestSupport.idle()
        return AppTestSupport.follow(main)!!
    }

    fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    inline fun <reified T : Fragment> find(activity: Activity): T =
        all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().last()

    fun all(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Taps the bottom navigation item at this index. */
    fun tab(activity: Activity, index: Int) {
        val nav = activity.findViewById<BottomNavigationView>(app.resources.ResourceIds.navigation_view)
        // This sets the selected id instead of clicking, unlike MainShell.tapTab. Either way the
        // selection listener must switch the page.
        nav.selectedItemId = nav.menu.getItem(index).itemId
        AppTestSupport.idle()
    }

    /** The row at this position of a list, laid out as on the screen. */
    fun row(list: RecyclerView, position: Int): View {
        // The whole window is laid out at screen size so the list binds its visible rows. A row
        // beyond the screen has no holder, and the !! throws.
        list.requestLayout()
        layOut(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Measures and lays out this window's views at the screen's size. */
    private fun layOut(view: View) {
        val metrics = view.resources.displayMetrics
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    /** The first text of each row. */
    fun titles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).first() }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog shown last. */
    fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Answers the image picker that this screen opened with a shot of the camera: a picture in this colour. */
    fun takePhoto(activity: Activity, color: Int) {
        // The picker is expected to offer the camera as the first entry of EXTRA_INITIAL_INTENTS.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val camera = picker.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        @Suppress("DEPRECATION")
        jpeg(File(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!), color)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
    }

    /** Answers the image picker that this screen opened with this picture picked from the gallery. */
    fun pick(activity: Activity, picture: Uri) {
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // A gallery pick returns the picture as the result's data URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picture))
        AppTestSupport.idle()
    }

    fun jpeg(file: File, color: Int): File = file.apply {
        // The output path's folders may not exist yet.
        parentFile?.mkdirs()
        outputStream().use {
            // A 40 by 30 solid-colour JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    /** Runs the main looper until this screen has started an activity (work off the main thread may come first). */
    fun nextStarted(activity: Activity): Intent {
        // 100 tries with a 50 ms sleep each means about 5 s before giving up.
        repeat(100) {
            AppTestSupport.idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing started")
    }

    /** target/screens/<name>.png of the screen as it shows, pictures loaded. */
    fun save(activity: Activity, name: String) {
        // The sleep gives picture loads running off the main thread time to finish before the
        // looper is idled.
        Thread.sleep(300)
        AppTestSupport.idle()
        val view: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        view.requestLayout()
        layOut(view)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        // a first frame starts the pictures' fade-in, which has ended by the second
        view.draw(Canvas(bitmap))
        // One second of main-looper time lets the fade-in finish before the second draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.draw(Canvas(bitmap))
        // A path relative to the test's working directory.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
