package app.health.records

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Surgeries, vaccinations and specialist visits: the vet visit list's way, each on its own calendar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppointmentListsTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun anOwnerAddsASurgery() =
        addsOne(R.id.btn_surgeries_pet, R.id.button_add_vet_visit, R.id.rv_surgeries_list, "surgeries", "Spay")

    @Test
    fun anOwnerAddsAVaccination() =
        addsOne(R.id.btn_vaccination_pet, R.id.button_add_vaccination, R.id.rv_vaccination_list, "vaccinations", "Rabies")

    @Test
    fun anOwnerAddsASpecialistVisit() =
        addsOne(R.id.btn_spec_visit_pet, R.id.button_add_spec_visit, R.id.rv_spec_visit_list, "specialists", "Dermatology")

    /**
     * A vet visit is on record; the list shows none of it, then the one the owner adds; the pet's
     * Appointments tab then shows both.
     */
    private fun addsOne(row: Int, add: Int, listId: Int, calendar: String, type: String) {
        val petId = HealthWay.ownerWithPet()
        val user = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid
        // A vet visit on the "vets" calendar. The surgery, vaccination and specialist lists must
        // not show it.
        FirebaseFirestore.getInstance().collection("petAppointments").add(mapOf(
            "petId" to petId, "userId" to user, "calendar" to "vets", "typeTitle" to "Check-up",
            "startAt" to Timestamp.now(), "time" to Timestamp.now(), "location" to "Vet clinic"
        )).result
        val pager = HealthWay.openHealthTab()
        val list = pager.openRecords(row)
        val rows = list.findViewById<RecyclerView>(listId)
        // No rows before adding, so the list filters by its own calendar.
        assertEquals(0, rows.count())
        list.findViewById<View>(add).performClick()
        val form = list.next()
        form.fillAppointment(type, calendar, "Animal hospital")
        form.type(R.id.bitv_detail_appt_vet_visit, "First dose")
        form.tapMenu(R.id.menu_done)
        // returnTo delivers the form's result to the list, as on a device.
        form.returnTo(list)
        HealthWay.screenshot(list, "$calendar-list")
        assertEquals(1, rows.count())
        // The right column: the type for specialists, the details for the others.
        val right = rows.row(0).findViewById<android.widget.TextView>(R.id.tv_right_column).text.toString()
        // Specialist rows show the type in the right column; the other lists show the details.
        assertEquals(if (calendar == "specialists") type else "First dose", right)
        // Filtering by calendar leaves out the vet visit stored first.
        val stored = HealthWay.stored("petAppointments", petId).filter { it.getString("calendar") == calendar }
        assertEquals(type, stored.single().getString("typeTitle"))
        // Back on the pet's pages, the Appointments tab is loaded again and shows both.
        list.pressBack()
        list.returnTo(pager)
        // menu_3 is the pet's Appointments tab.
        pager.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.menu_3
        AppTestSupport.idle()
        // 2 rows: the stored vet visit and the one just added, so the tab lists every calendar.
        assertEquals(2, pager.findViewById<RecyclerView>(R.id.rv_appointments).count())
    }
}
