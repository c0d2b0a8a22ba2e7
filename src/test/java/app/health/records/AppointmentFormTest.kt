/*
 * Tests the vet-visit form opened from a pet's Health tab. The HealthWay helpers sign in an owner
 * with one pet, open the records list and take it through pause, stop and result delivery the way
 * a device would. The first test adds, views, edits and deletes one appointment and checks the
 * "petAppointments" collection after each step. The second checks which required fields block
 * Done.
 */
package app.health.records

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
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
class AppointmentFormTest {

    /**
     * This id is set by setUp and used to find the appointments stored for the pet.
     */
    private lateinit var petId: String

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        petId = HealthWay.ownerWithPet()
    }

    /**
     * The pair returned is the list screen and the add form it started. The list is needed later
     * so the form can return to it.
     */
    private fun openAddForm(): Pair<Activity, Activity> {
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_vet_visits)
        list.findViewById<View>(R.id.button_add_vet_visit).performClick()
        return list to list.next()
    }

    @Test
    fun anOwnerAddsViewsEditsAndDeletesAnAppointment() {
        val user = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid
        // Task.getResult fails if the task is not complete, so this expects the add to finish at
        // once. It stores the contact whose address the location field should suggest.
        FirebaseFirestore.getInstance().collection("contacts")
            .add(mapOf("userId" to user, "companyName" to "Elm Vets", "address" to "12 Elm St")).result
        val (list, form) = openAddForm()
        // The location field offers the addresses of the owner's contacts.
        val location = form.field(R.id.bitv_location_vet_visit).findViewById<AutoCompleteTextView>(R.id.text_main)
        assertEquals("12 Elm St", location.adapter.getItem(0))
        form.fillAppointment("Check-up", "vets", "12 Elm St")
        form.tapRow(R.id.bitv_date_vet_visit)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2030, Calendar.MARCH, 4)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The idle lets the date picker's callback reach the form before the time row is tapped.
        AppTestSupport.idle()
        form.tapRow(R.id.bitv_time_vet_visit)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        AppTestSupport.idle()
        form.type(R.id.bitv_detail_appt_vet_visit, "Yearly check")
        form.tapMenu(R.id.menu_done)
        form.returnTo(list)
        val saved = HealthWay.stored("petAppointments", petId).single()
        // The stored Timestamp is read in the default time zone, the same one the pickers used.
        val day = Calendar.getInstance().apply { time = saved.getTimestamp("startAt")!!.toDate() }
        // Calendar months start at 0, so the stored date must match MARCH, not 3.
        assertEquals(listOf(2030, Calendar.MARCH, 4, 9, 30), listOf(day[Calendar.YEAR], day[Calendar.MONTH],
            day[Calendar.DAY_OF_MONTH], day[Calendar.HOUR_OF_DAY], day[Calendar.MINUTE]))
        assertEquals(40.0, saved.getDouble("cost")!!, 0.0)
        assertEquals("Dr Reed", saved.getString("person"))
        assertEquals("Yearly check", saved.getString("details"))

        val rows = list.findViewById<RecyclerView>(R.id.rv_vet_visit_list)
        rows.row(0).performClick()
        val opened = list.next()
        // In view mode the date shows as "Mar 04 2030" and 9:30 shows as "09:30 AM".
        assertEquals("Mar 04 2030", opened.field(R.id.bitv_date_vet_visit).text)
        assertEquals("09:30 AM", opened.field(R.id.bitv_time_vet_visit).text)
        assertEquals("40.00", opened.findViewById<EditText>(R.id.et_cost_vet_visit).text.toString())
        // The cost field stays disabled when viewing, and it is still disabled after the edit is
        // saved.
        assertFalse(opened.findViewById<EditText>(R.id.et_cost_vet_visit).isEnabled)
        opened.tapMenu(R.id.menu_edit)
        HealthWay.screenshot(opened, "vet-visit-edit")
        // The remove row is shown only in edit mode, so it is checked right after menu_edit.
        assertTrue(opened.findViewById<View>(R.id.rel_remove_layout_output).isShown)
        opened.type(R.id.bitv_location_vet_visit, "7 Oak Ave")
        opened.tapMenu(R.id.menu_done)
        assertEquals("7 Oak Ave", HealthWay.stored("petAppointments", petId).single().getString("location"))
        assertFalse(opened.findViewById<EditText>(R.id.et_cost_vet_visit).isEnabled)

        opened.tapMenu(R.id.menu_edit)
        opened.findViewById<View>(R.id.rel_remove_layout_output).performClick()
        confirmDialog()
        // The screen must be finishing before returnTo. returnTo then delivers its result to the
        // list, which must then show no rows.
        opened.returnTo(list)
        assertEquals(0, HealthWay.stored("petAppointments", petId).size)
        assertEquals(0, rows.count())
    }

    @Test
    fun anAppointmentWithoutATypeOrLocationIsRefused() {
        val (_, form) = openAddForm()
        form.tapMenu(R.id.menu_done)
        // Still not finishing after Done means the save was refused and the form stayed open.
        assertFalse(form.isFinishing)
        assertTrue(form.field(R.id.bitv_type_of_appts_vet_visit).findViewById<View>(R.id.tv_error).isShown)
        assertTrue(form.field(R.id.bitv_location_vet_visit).findViewById<View>(R.id.tv_error).isShown)

        form.fillAppointment("Check-up", "vets", "")
        form.tapMenu(R.id.menu_done)
        HealthWay.screenshot(form, "vet-visit-refused")
        assertFalse(form.isFinishing)
        // Once a type is filled in its error is hidden. The empty location alone still refuses the
        // save, and nothing is stored.
        assertFalse(form.field(R.id.bitv_type_of_appts_vet_visit).findViewById<View>(R.id.tv_error).isShown)
        assertTrue(form.field(R.id.bitv_location_vet_visit).findViewById<View>(R.id.tv_error).isShown)
        assertEquals(0, HealthWay.stored("petAppointments", petId).size)
    }
}
