package app.mainshell

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** What the main-screen, pet and foster tests share: the user's taps and the stored pets. */
object MainShell {

    /** A signed-in user of the role, the app started from its launcher: the main screen. */
    fun startMain(role: String = "foster-parent"): FragmentActivity {
        // The user must exist before the app starts, because the splash picks the screen from the
        // role.
        AppTestSupport.signedInUser(role)
        AppTestSupport.grantCalendar()
        return AppTestSupport.startApp() as FragmentActivity
    }

    /** The first fragment of the activity (the screen it shows). */
    fun screen(activity: Activity): Fragment = (activity as FragmentActivity).supportFragmentManager.fragments[0]

    /** The page of the given class in a pager screen (main screen, foster or pet pager). */
    inline fun <reified T : Fragment> page(activity: Activity): T =
        screen(activity).childFragmentManager.fragments.filterIsInstance<T>().first()

    /** Taps the n-th item of the screen's bottom bar. */
    fun tapTab(activity: Activity, n: Int) {
        val bar = screen(activity).requireView().findViewById<BottomNavigationView>(R.id.navigation_view)
        // This clicks the item's own view rather than setting the selected id, so the bar's click
        // handling runs as for a user's tap.
        bar.findViewById<View>(bar.menu.getItem(n).itemId).performClick()
        AppTestSupport.idle()
    }

    /** Taps a toolbar item of the fragment's own toolbar. */
    fun tapMenu(fragment: Fragment, itemId: Int) {
        // Idling afterwards lets work posted by the item's handler run before the caller asserts.
        fragment.requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(itemId, 0)
        AppTestSupport.idle()
    }

    fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    /** Types into a form row, as a user can only while the row takes input. */
    fun type(root: View, id: Int, text: String) {
        val field = root.findViewById<BaseItemTextView>(id).getEditText()
        // Typing into a read-only row fails the test here instead of silently setting text a user
        // could not enter.
        check(field.isEnabled) { "the field takes no input" }
        field.setText(text)
    }

    fun editable(root: View, id: Int) = root.findViewById<BaseItemTextView>(id).getEditText().isEnabled

    /**
     * Rows built on BaseItemTextView give their text directly. Any other view must be a TextView,
     * or the cast throws.
     */
    fun text(root: View, id: Int): String = when (val v = root.findViewById<View>(id)) {
        is BaseItemTextView -> v.text
        else -> (v as TextView).text.toString()
    }

    /** The welcome page's "Get started". */
    fun getStarted(main: Activity) = tap(screen(main).requireView(), R.id.button_set_up)

    /** The list laid out as on a screen, and its n-th row. */
    fun row(list: RecyclerView, n: Int): View {
        // An exact 480 by 800 layout makes the list bind the rows that fit. Without a layout no
        // view holder exists and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(n)!!.itemView
    }

    /**
     * This is null when no dialog has been shown, and the !! in tapDialog then fails.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Taps a button of the dialog shown last. */
    fun tapDialog(id: Int) {
        latestDialog()!!.findViewById<View>(id).performClick()
        AppTestSupport.idle()
    }

    fun pets() = FirebaseFirestore.getInstance().collection("pets")

    /** A pet or foster of the user, stored as the forms store it; its document id. */
    fun storePet(userId: String, name: String, type: String, extra: Map<String, Any?> = emptyMap()): String =
        pets().add(mapOf(
            "name" to name, "type" to type, "userId" to userId, "isHidden" to false, "animal_id" to "",
            "shelterId" to "", "birthday" to Timestamp(Date(1_577_836_800_000)), "createdAt" to Timestamp.now(),
            "weight" to 0.0, "weightUnit" to "kg", "feedings" to emptyList<Any>()
        ) + extra).result.id

    /**
     * A document that does not exist gives null data, which is how a deleted pet is checked.
     */
    fun pet(id: String): Map<String, Any?>? = pets().document(id).get().result.data

    /**
     * Exact match on the name field only.
     */
    fun petsNamed(name: String) = pets().whereEqualTo("name", name).get().result.documents
}
