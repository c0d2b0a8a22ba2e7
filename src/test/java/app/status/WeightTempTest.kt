/*
 * Uses StatusWay to open a foster's status screen and its weight and temperature list, then drives
 * the add, view, edit and delete screens. Each test checks both the weightTemp documents and the
 * top row of rv_health_list. Each child screen is reached with AppTestSupport.follow, and
 * returnResult hands its outcome back to the status screen. The tests cover the full round trip, a
 * time picked before the date, and what the weight field refuses.
 */
package app.status

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.status.StatusWay.find
import app.status.StatusWay.menu
import app.status.StatusWay.stored
import app.status.StatusWay.tap
import app.meds.MedsApp
import app.testing.AppTestSupport
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightTempTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /**
     * This reads a column of the first child, the top row, which is the newest entry because the
     * list shows the newest first.
     */
    private fun row(status: android.app.Activity, column: Int) =
        find<RecyclerView>(status, R.id.rv_health_list).getChildAt(0).findViewById<TextView>(column).text.toString()

    /** Status → Weight and temperature: add two entries (newest first), open the newest, edit it, swipe it off the list. */
    @Test
    fun addViewEditAndDeleteAnEntry() {
        val status = StatusWay.openStatus()
        tap(status, R.id.weight)
        // Two entries with the same temperature are added in turn, so the later one, 4.6, ends up
        // at the top.
        for (weight in listOf("4.5", "4.6")) {
            tap(status, R.id.button_add_health_info)
            val add = AppTestSupport.follow(status)!!
            find<BaseItemTextSelectorView>(add, R.id.bits_weight).getEditText().setText(weight)
            find<BaseItemTextSelectorView>(add, R.id.bits_temp).getEditText().setText("38.5")
            menu(add, R.id.menu_done)
            // Each add screen's outcome is handed back to the status screen before the next add
            // starts.
            returnResult(status, add)
        }
        // Weights are stored as Doubles, and the units default to lb and °F because the test never
        // changes them.
        val entry = stored("weightTemp").first { it["weight"] == 4.5 }
        assertEquals(listOf("lb", 38.5, "°F", StatusWay.FOSTER), listOf(entry["weightUnit"], entry["temperature"], entry["tempUnit"], entry["petId"]))
        // Weights are shown with two decimals, so 4.6 reads "4.60 lb".
        assertEquals("4.60 lb", row(status, R.id.tv_middle_column))
        StatusWay.screenshot(status, "status-weight-list")

        // Tapping the top row opens the view screen of the 4.6 entry.
        find<RecyclerView>(status, R.id.rv_health_list).getChildAt(0).performClick()
        AppTestSupport.idle()
        val view = AppTestSupport.follow(status)!!
        // The view screen stays read-only until menu_edit is chosen.
        menu(view, R.id.menu_edit)
        find<BaseItemTextSelectorView>(view, R.id.bits_weight).getEditText().setText("4.75")
        menu(view, R.id.menu_done)
        // 4.6 is replaced in its own document, so there are still two entries: 4.5 and 4.75.
        assertEquals(setOf(4.5, 4.75), stored("weightTemp").map { it["weight"] }.toSet())
        StatusWay.screenshot(view, "status-weight-entry")
        StatusWay.back(view)
        returnResult(status, view)
        assertEquals("4.75 lb", row(status, R.id.tv_middle_column))

        // This swipes away the top row, 4.75, which is only deleted once the dialog below is
        // confirmed.
        swipeDelete(status, find(status, R.id.rv_health_list))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
        assertEquals(listOf(4.5), stored("weightTemp").map { it["weight"] })
        // The only entry left, 4.5, moves up to the top row.
        assertEquals("4.50 lb", row(status, R.id.tv_middle_column))
    }

    /** Midnight chosen as the time, then yesterday as the date: the entry is stored at yesterday's midnight. */
    @Test
    fun aTimeChosenBeforeTheDateStaysWithIt() {
        val status = StatusWay.openStatus()
        tap(status, R.id.weight)
        tap(status, R.id.button_add_health_info)
        val add = AppTestSupport.follow(status)!!
        // The time is picked first, and the date chosen afterwards must not reset it.
        find<View>(add, R.id.time_item).findViewById<View>(R.id.rel_main_btn).performClick()
        MedsApp.pickTime(0, 0)
        val yesterday = MedsApp.daysFromNow(-1)
        find<View>(add, R.id.date_item).findViewById<View>(R.id.rel_main_btn).performClick()
        MedsApp.pickDate(yesterday)
        menu(add, R.id.menu_done)

        val date = (stored("weightTemp").single()["date"] as Timestamp).toDate()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Both dates are formatted to the second in the default zone, and midnight(-1) gives
        // yesterday at 00:00:00.
        assertEquals(format.format(MedsApp.midnight(-1)), format.format(date))
    }

    /** A letter typed as the weight is refused by the field, and a lone "." is saved as no weight ("N/A"). */
    @Test
    fun aNonNumberIsRefused() {
        val status = StatusWay.openStatus()
        tap(status, R.id.weight)
        tap(status, R.id.button_add_health_info)
        val add = AppTestSupport.follow(status)!!
        val weight = find<BaseItemTextSelectorView>(add, R.id.bits_weight).getEditText()
        // Focus lets the key events below reach the field.
        weight.requestFocus()
        // Real key events pass through the field's input filter, which setText in the other tests
        // does not.
        for (key in listOf(KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_PERIOD)) {
            weight.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            weight.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        // The letter is dropped and only the period remains.
        assertEquals(".", weight.text.toString())
        menu(add, R.id.menu_done)
        returnResult(status, add)
        // A lone "." is stored as 0.0, and the row shows str_na instead of a weight.
        assertEquals(0.0, stored("weightTemp").single()["weight"])
        assertEquals(add.getString(R.string.str_na), row(status, R.id.tv_middle_column))
    }
}
