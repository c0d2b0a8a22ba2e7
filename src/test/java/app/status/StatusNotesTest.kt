/*
 * Drives the status screen's Notes section end to end. Unlike outputs, adding, viewing and editing
 * a note all happen in fragments inside the same status activity. That is why every helper call
 * acts on the top view of its container, and no follow or returnResult is needed. Deletion is
 * tested both from the note's own screen and by swiping the list row.
 */
package app.status

import android.widget.Button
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
class StatusNotesTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** Status → Notes: add two notes, open the newest, edit it, delete it there, swipe the other off the list. */
    @Test
    fun addViewEditAndDeleteANote() {
        val status = StatusWay.openStatus()
        tap(status, R.id.notes)
        // Each pass taps add, types the note and taps Done, which returns to the list before the
        // next add.
        for (note in listOf("Slept all day", "Ate well today")) {
            tap(status, R.id.button_add)
            find<BaseItemTextView>(status, R.id.note_item).text = note
            menu(status, R.id.menu_done)
        }
        // Compared as sets, since the order of the stored documents is not what is under test.
        assertEquals(setOf("Slept all day", "Ate well today"), stored("notes").map { it["notes"] }.toSet())
        assertEquals(StatusWay.FOSTER, stored("notes").first()["petId"])

        StatusWay.screenshot(status, "status-notes-list")
        // This opens whichever note the list shows first; the set checked after the edit shows it
        // held "Ate well today".
        find<RecyclerView>(status, R.id.recycler).getChildAt(0).performClick()
        AppTestSupport.idle()
        menu(status, R.id.menu_edit)
        find<BaseItemTextView>(status, R.id.note_item).text = "Ate very well"
        menu(status, R.id.menu_done)
        assertEquals(setOf("Slept all day", "Ate very well"), stored("notes").map { it["notes"] }.toSet())

        // Removal is offered only in edit mode: edit, tap remove, then confirm in the dialog.
        menu(status, R.id.menu_edit)
        tap(status, R.id.text_remove)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
        // With one note left, the result can be checked as a list.
        assertEquals(listOf("Slept all day"), stored("notes").map { it["notes"] })
        swipeDelete(status, find(status, R.id.recycler))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
        assertEquals(emptyList<Any>(), stored("notes"))
        assertEquals("Add notes about Biscuit", find<TextView>(status, R.id.text_name).text.toString())
        StatusWay.screenshot(status, "status-notes-deleted")
    }
}
