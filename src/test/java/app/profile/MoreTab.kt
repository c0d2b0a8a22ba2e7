package app.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.robolectric.Shadows.shadowOf

/** The user's taps and looks on the More tab and the screens it opens, for the profile tests. */
object MoreTab {

    /** Signs in, starts the app and swipes to the More tab (main tab 4); returns the main screen. */
    fun open(role: String = "foster-parent", verified: Boolean = false, organizationId: String? = null): Activity {
        val user = AppTestSupport.signedInUser(role)
        if (organizationId != null) {
            // The organization is written onto the user's document before the app starts, so the
            // profile can load it.
            FirebaseFirestore.getInstance().collection("users").document(user.userUuid!!)
                .update("organizationId", organizationId).result
        }
        // The reload lets currentUser see the verified email.
        if (verified) FirebaseAuth.getInstance().run { markEmailVerified("jo@example.com"); currentUser!!.reload() }
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        // false switches to the page at once, with no scroll animation to wait for.
        main.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(4, false)
        AppTestSupport.idle()
        return main
    }

    /** Taps the view and returns the activity it started. */
    fun tapAndFollow(from: Activity, id: Int): Activity {
        tap(from, id)
        // !! fails the test at once if the tap started nothing.
        return AppTestSupport.follow(from)!!
    }

    fun tap(on: Activity, id: Int) {
        on.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /** Taps a toolbar menu item (edit, apply). */
    fun menu(on: Activity, id: Int) {
        // performIdentifierAction runs the item's action as a tap would, without opening the menu.
        on.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(id, 0)
        AppTestSupport.idle()
    }

    /**
     * Sets the text without idling the looper; a later tap or menu call idles it.
     */
    fun type(on: Activity, id: Int, text: String) = on.findViewById<EditText>(id).setText(text)

    fun text(on: Activity, id: Int): String = on.findViewById<TextView>(id).text.toString()

    fun shown(on: Activity, id: Int): Boolean = on.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case.
     */
    fun showsText(on: Activity, text: String): Boolean = ArrayList<View>().also {
        on.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.isNotEmpty()

    /** Taps the toolbar's back arrow. */
    fun back(on: Activity) {
        val toolbar = on.findViewById<Toolbar>(R.id.toolbar_title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        AppTestSupport.idle()
    }

    /** The rows of a list as laid out on a 480x800 screen. */
    fun rows(on: Activity, id: Int): List<View> {
        val list = on.findViewById<androidx.recyclerview.widget.RecyclerView>(id)
        // Without a layout pass no view holders exist; rows that fall below 800 px give null and
        // fail the !!.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Taps the dialog's positive button (OK, Yes). */
    fun confirmDialog() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
    }

    /** Hands the result that `child` finished with back to the activity that started it. */
    fun returnResult(child: Activity, to: Activity) {
        val result = shadowOf(child)
        // The result is matched to the intent that started the child.
        shadowOf(to).receiveResult(child.intent, result.resultCode, result.resultIntent)
        AppTestSupport.idle()
    }

    fun storedUser(): Map<String, Any?> =
        FirebaseFirestore.getInstance().collection("users").get().result!!.documents.single().data!!
}
