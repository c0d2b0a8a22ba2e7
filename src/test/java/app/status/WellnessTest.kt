/*
 * Drives the status screen's Wellness section end to end inside the status activity. The choose
 * helper opens a symptom's choices through the row's icon and clicks the radio button whose label
 * matches. The test then checks the stored wellnesses document for both the picked levels and the
 * level of a symptom left untouched. The entry is then opened, edited, and the list is reached
 * with back so that the row can be swiped off and the deletion confirmed.
 */
package app.status

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.status.StatusWay.find
import app.status.StatusWay.menu
import app.status.StatusWay.stored
import app.status.StatusWay.tap
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WellnessTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** Opens a symptom's choices with the row's button and picks one. */
    private fun choose(status: Activity, item: Int, group: Int, level: String) {
        // The radio group is only searched after this tap, which opens the row's choices.
        find<BaseItemTextView>(status, item).findViewById<View>(R.id.image_icon).performClick()
        // Depth-first search for the first RadioButton whose text equals level; it gives null when
        // no view under v matches.
        fun radio(v: View): View? = if (v is RadioButton && v.text == level) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { radio(g.getChildAt(it)) } }
        // The !! fails the test straight away if no choice carries that label, for example a
        // misspelt level.
        radio(find(status, group))!!.performClick()
        AppTestSupport.idle()
    }

    /** Status → Wellness: add an entry, open it, edit it, swipe it off the list. */
    @Test
    fun addViewEditAndDeleteAWellnessEntry() {
        val status = StatusWay.openStatus()
        tap(status, R.id.wellness)
        tap(status, R.id.button_add)
        choose(status, R.id.vomiting_item, R.id.vomiting_radio_group, "Mild")
        choose(status, R.id.sneezing_item, R.id.sneezing_radio_group, "Severe")
        find<BaseItemTextView>(status, R.id.note_item).text = "Sneezes after meals"
        menu(status, R.id.menu_done)
        val entry = stored("wellnesses").single()
        // Coughing was never chosen and is stored as "None". The sneezing level is stored under
        // the key "sneezingColour".
        assertEquals(listOf("Mild", "None", "Severe", "Sneezes after meals", StatusWay.FOSTER),
            listOf(entry["vomiting"], entry["coughing"], entry["sneezingColour"], entry["notes"], entry["petId"]))
        StatusWay.screenshot(status, "status-wellness-list")

        find<RecyclerView>(status, R.id.recycler).getChildAt(0).performClick()
        AppTestSupport.idle()
        menu(status, R.id.menu_edit)
        // Only coughing changes here, so the single stored entry is expected to keep its other
        // values.
        choose(status, R.id.coughing_item, R.id.coughing_radio_group, "Moderate")
        menu(status, R.id.menu_done)
        assertEquals("Moderate", stored("wellnesses").single()["coughing"])
        StatusWay.screenshot(status, "status-wellness-entry")

        // Back returns to the list first, because swipeDelete needs the list to be the top screen.
        StatusWay.back(status)
        swipeDelete(status, find(status, R.id.recycler))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
        assertEquals(emptyList<Any>(), stored("wellnesses"))
        // The empty-list prompt uses the pet name seeded by openStatus.
        assertEquals("Add wellness entries for Biscuit", find<TextView>(status, R.id.text_name).text.toString())
    }
}
