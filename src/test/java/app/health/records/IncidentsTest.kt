/*
 * Drives the incident screens under Robolectric. The Health tab opens the list, next() reaches
 * each form or opened record, and returnTo() leaves it again. Each step is checked on screen and
 * against the records HealthWay.stored reads back for the pet. One test adds two incidents, edits
 * one, deletes it from its own view and swipes the other away. The other shows that a form with no
 * type, or with a future date, changes nothing.
 */
package app.health.records

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IncidentsTest {

    private lateinit var petId: String

    @Before
    fun setUp() {
        // The reset comes before the pet is created, so petId names a pet made after the reset.
        AppTestSupport.resetStandIns()
        petId = HealthWay.ownerWithPet()
    }

    @Test
    fun anOwnerRecordsEditsAndRemovesIncidents() {
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_incidents_pet)
        HealthWay.screenshot(list, "incidents-empty")
        val rows = list.findViewById<RecyclerView>(R.id.rv_incidents_list)
        // Each pass opens a new form from the list and returns to it, so the list is the current
        // screen again when the next Add is tapped.
        for (what in listOf("Bite", "Fall")) {
            list.findViewById<View>(R.id.button_add_an_incident).performClick()
            val form = list.next()
            form.type(R.id.bitv_type_of_incident, what)
            form.type(R.id.bitv_detail_appt_incident, "$what in the park")
            HealthWay.screenshot(form, "incident-form")
            form.tapMenu(R.id.menu_done)
            form.returnTo(list)
        }
        HealthWay.screenshot(list, "incidents")
        assertEquals(2, rows.count())
        // These are compared as sets because the test does not fix the order in which the
        // incidents are stored or listed.
        assertEquals(setOf("Bite", "Fall"), HealthWay.stored("incidents", petId).map { it.getString("type") }.toSet())

        rows.row(0).performClick()
        val opened = list.next()
        // Row 0's type is read from the opened record, so the lookup below works whichever
        // incident row 0 turns out to be.
        val first = opened.field(R.id.bitv_type_of_incident).text
        opened.tapMenu(R.id.menu_edit)
        opened.type(R.id.bitv_detail_appt_incident, "Seen by the vet")
        opened.tapMenu(R.id.menu_done)
        // single fails unless exactly one stored incident has that type. The detail typed into the
        // form is read back as journal.
        assertEquals("Seen by the vet", HealthWay.stored("incidents", petId).single { it.getString("type") == first }.getString("journal"))
        opened.tapMenu(R.id.menu_edit)
        opened.findViewById<View>(R.id.rel_remove_layout_output).performClick()
        confirmDialog()
        opened.returnTo(list)
        assertEquals(1, rows.count())

        // Only one row is left, so index 0 is the last incident.
        rows.swipeAndConfirm(0)
        assertEquals(0, rows.count())
        assertEquals(0, HealthWay.stored("incidents", petId).size)
    }

    @Test
    fun anIncidentWithoutATypeOrInTheFutureIsRefused() {
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_incidents_pet)
        list.findViewById<View>(R.id.button_add_an_incident).performClick()
        val form = list.next()
        form.tapMenu(R.id.menu_done)
        assertFalse(form.isFinishing)
        assertTrue(form.field(R.id.bitv_type_of_incident).findViewById<View>(R.id.tv_error).isShown)

        val shown = form.field(R.id.bitv_date_incident).text
        form.field(R.id.bitv_date_incident).findViewById<View>(R.id.rel_base_item_owner).performClick()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as updateDate expects, so tomorrow's month passes
            // through unchanged.
            updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        AppTestSupport.idle()
        // The field still shows the date it had before the picker, so tomorrow was not taken.
        assertEquals(shown, form.field(R.id.bitv_date_incident).text)
        assertEquals(0, HealthWay.stored("incidents", petId).size)
    }
}
