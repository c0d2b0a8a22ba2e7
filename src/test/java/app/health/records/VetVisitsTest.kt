/*
 * Tests vet visits reached from the Health tab. fillAppointment completes the appointment form by
 * answering the type picker with a result intent and then typing the other fields. The test then
 * saves the visit, checks the stored appointment and its list row, opens it to read it back, and
 * swipes it away.
 */
package app.health.records

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ApptsTypeItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Fills the appointment form as a user does: type from the picker, location, person, cost. */
fun Activity.fillAppointment(type: String, calendar: String, location: String) {
    tapRow(R.id.bitv_type_of_appts_vet_visit)
    // The picker is not run; its started intent is taken and answered directly with RESULT_OK.
    val picker = shadowOf(this).nextStartedActivityForResult
    // The uuid is built from the type name, and the calendar given here is the one stored on the
    // appointment.
    shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK,
        ApptsTypeItem().apply { uuid = "type-$type"; title = type; this.calendar = calendar }.toIntent())
    type(R.id.bitv_location_vet_visit, location)
    type(R.id.bitv_prof_seen, "Dr Reed")
    // The cost is set on its EditText by id rather than through type().
    findViewById<EditText>(R.id.et_cost_vet_visit).setText("40")
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VetVisitsTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun anOwnerAddsOpensAndSwipesAwayAVetVisit() {
        // setUp only resets, so each test makes its own pet.
        val petId = HealthWay.ownerWithPet()
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_vet_visits)
        HealthWay.screenshot(list, "vet-visits-empty")
        list.findViewById<View>(R.id.button_add_vet_visit).performClick()
        val form = list.next()
        HealthWay.screenshot(form, "vet-visit-form")
        form.fillAppointment("Check-up", "vets", "12 Elm St")
        form.tapMenu(R.id.menu_done)
        form.returnTo(list)
        HealthWay.screenshot(list, "vet-visits")
        val stored = HealthWay.stored("petAppointments", petId)
        assertEquals(1, stored.size)
        // The calendar comes from the type item the picker returned.
        assertEquals("vets", stored[0].getString("calendar"))
        assertEquals("12 Elm St", stored[0].getString("location"))
        // No date was picked: the visit is stored on today's date.
        val day = java.text.SimpleDateFormat("yyyyMMdd")
        // Both dates are formatted as yyyyMMdd, so only the day is compared, not the time.
        assertEquals(day.format(java.util.Date()), day.format(stored[0].getTimestamp("startAt")!!.toDate()))
        val rows = list.findViewById<RecyclerView>(R.id.rv_vet_visit_list)
        assertEquals(1, rows.count())

        rows.row(0).performClick()
        val opened = list.next()
        HealthWay.screenshot(opened, "vet-visit-view")
        assertEquals("12 Elm St", opened.field(R.id.bitv_location_vet_visit).text)
        assertEquals("Check-up", opened.field(R.id.bitv_type_of_appts_vet_visit).text)
        opened.tapToolbarBack()
        opened.returnTo(list)

        // Swiping the single row and confirming must remove it from both the list and storage.
        rows.swipeAndConfirm(0)
        assertEquals(0, rows.count())
        assertEquals(0, HealthWay.stored("petAppointments", petId).size)
    }
}
