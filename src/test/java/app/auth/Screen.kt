/*
 * Test helpers that act on the app's screens and read back their state, plus reads of the current
 * auth user and that user's document. The acting helpers (tap, back, openMore, tapDialog) idle
 * after the action so its effects have run before the caller checks. type and the readers do not
 * idle.
 */
package app.auth

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import app.testing.AppTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.robolectric.shadows.ShadowDialog

/** A user's hands on the auth and account screens: tap, type, press back, answer the dialog on top. */
object Screen {

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /**
     * Sets the text directly, with no key events; each id must name a TextView on the activity.
     */
    fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /**
     * Null-safe: a missing view counts as not shown, and isShown is also false when any parent is
     * hidden.
     */
    fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    fun back(activity: Activity) {
        // Sends down then up, as a real key press does.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppTestSupport.idle()
    }

    /** The screens of the activity's container, bottom first. */
    fun screens(activity: Activity): List<Class<out Fragment>> =
        (activity as FragmentActivity).supportFragmentManager.fragments.filter { it.id == R.id.container }.map { it.javaClass }

    /** The main screen's bottom tab "More" (the profile page). */
    fun openMore(main: Activity) {
        main.findViewById<BottomNavigationView>(ResourceIds.navigation_view).selectedItemId = R.id.menu_4
        AppTestSupport.idle()
    }

    /** 1: pet owner, 2: foster parent. */
    fun mainMode(main: Activity): Int = main.intent.getIntExtra("com.tordavik.cages.presentation.main.MainActivity.ARG_MODE", 0)

    /**
     * Returns the last dialog shown and throws when none has been shown.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!

    fun dialogText(id: Int): String = dialog().findViewById<TextView>(id).text.toString()

    fun tapDialog(id: Int) {
        dialog().findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    fun currentUid(): String = FirebaseAuth.getInstance().currentUser!!.uid

    fun storedUser(uid: String = currentUid()): Map<String, Any?> =
        FirebaseFirestore.getInstance().collection("users").document(uid).get().result!!.data!!

    fun canSignIn(email: String, password: String): Boolean =
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful
}
