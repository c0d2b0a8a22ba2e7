/*
 * Covers appointments added from a pet's own pager: a foster at tab 4 in one test and an owned pet
 * at tab 3 in the other. The add button, the form, the saved list and an opened appointment all
 * show in that same pager position, so the page is looked up again after each step. The second
 * test installs CalendarStandIn before the app starts and reads the events it holds through the
 * app's content resolver.
 */
package app.appts

import android.view.View
import android.widget.TextView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A pet's appointments tab in the foster and pet pagers, and the device calendar it keeps in step. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class PetAppointmentsTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun aFosterParentAddsOpensAndDeletesAnAppointmentOfTheirFoster() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        // Screens.animal stores type FOSTER by default and returns "pet-" plus the lowercased
        // name, here pet-mochi, which the saved petId must equal.
        val mochi = Screens.animal(user)
        val main = AppTestSupport.startApp()
        // With one animal stored, row 0 of the main list is that animal, and the tap opens its
        // foster screen.
        Screens.row(main.findViewById(R.id.rv_animals), 0).performClick()
        AppTestSupport.idle()
        val foster = Screens.go(main)

        Screens.openTab(foster, 4).requireView().findViewById<View>(R.id.button_add_appt).performClick()
        AppTestSupport.idle()
        val form = Screens.page(foster, 4).requireView()
        // The picker is an activity started by the foster screen, so go and back run on foster and
        // not on the form's fragment. Applying without a choice keeps the type the picker starts
        // with.
        form.findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).findViewById<View>(R.id.rel_main_btn).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(foster)
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        Screens.back(foster, picker)
        val type = form.findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).text
        form.findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text = "Harbour Vet Clinic"
        // The toolbar holding menu_done lies inside the page, so tapMenu gets the page's view
        // instead of the window's.
        Screens.tapMenu(form, R.id.menu_done)

        val saved = Screens.stored("petAppointments").values.single()
        assertEquals(mochi, saved["petId"])
        assertEquals(type, saved["typeTitle"])
        assertEquals("Harbour Vet Clinic", saved["location"])
        val list = Screens.page(foster, 4).requireView()
        Screens.save(foster, "appts-foster-list")
        assertEquals(listOf("Harbour Vet Clinic"), Screens.texts(list.findViewById(R.id.rv_appointments), R.id.tv_right_column))

        Screens.row(list.findViewById(R.id.rv_appointments), 0).performClick()
        AppTestSupport.idle()
        val opened = Screens.page(foster, 4).requireView()
        assertEquals("Harbour Vet Clinic", opened.findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text)
        Screens.tapMenu(opened, R.id.menu_edit)
        opened.findViewById<View>(R.id.rel_remove_layout_output).performClick()
        AppTestSupport.idle()
        Screens.confirm()

        assertEquals(emptyMap<String, Any>(), Screens.stored("petAppointments"))
        val after = Screens.page(foster, 4).requireView()
        // With its only appointment gone, the page falls back to the placeholder, whose text is
        // the pet's name followed by the add_an_appt string.
        assertEquals(View.VISIBLE, after.findViewById<View>(R.id.rel_placeholder).visibility)
        assertEquals("Mochi " + foster.getString(R.string.add_an_appt), after.findViewById<TextView>(R.id.tv_pet_name).text.toString())
    }

    @Test
    fun aSavedAppointmentGoesIntoTheDeviceCalendarWithTwoRemindersAndADeletedOneLeavesIt() {
        // Installed first so that the app's writes through CalendarContract land in its tables.
        CalendarStandIn.install()
        val user = AppTestSupport.signedInUser("pet-owner")
        AppTestSupport.grantCalendar()
        // OWNER makes the row open the pet screen, whose appointments are at tab 3, and
        // Screens.animal marks that screen's welcome as already shown.
        Screens.animal(user, "Rex", "OWNER")
        val main = AppTestSupport.startApp()
        Screens.row(main.findViewById(R.id.rv_animals), 0).performClick()
        AppTestSupport.idle()
        val pet = Screens.go(main)
        Screens.openTab(pet, 3).requireView().findViewById<View>(R.id.button_add_appt).performClick()
        AppTestSupport.idle()
        val form = Screens.page(pet, 3).requireView()
        form.findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).findViewById<View>(R.id.rel_main_btn).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(pet)
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        Screens.back(pet, picker)
        form.findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text = "Harbour Vet Clinic"
        Screens.tapMenu(form, R.id.menu_done)

        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val event = CalendarStandIn.events(resolver).single()
        // No date is picked on the form, so the event is expected on today's date in MMM dd yyyy
        // form. The title joins the default type, the pet name, the location and that date.
        val day = android.text.format.DateFormat.format("MMM dd yyyy", java.util.Date()).toString()
        assertEquals("Check-up for Rex at Harbour Vet Clinic on $day", event.title)
        assertEquals("Pet Planner", event.description)
        // 3 is the _id of the one calendar row that CalendarStandIn.onCreate inserts.
        assertEquals(3L, event.calendarId)
        // Two reminders are expected, 60 minutes and 1 minute before, in the order the provider
        // returns them.
        assertEquals(listOf(60, 1), event.reminderMinutes)

        Screens.row(Screens.page(pet, 3).requireView().findViewById(R.id.rv_appointments), 0).performClick()
        AppTestSupport.idle()
        val opened = Screens.page(pet, 3).requireView()
        Screens.tapMenu(opened, R.id.menu_edit)
        opened.findViewById<View>(R.id.rel_remove_layout_output).performClick()
        AppTestSupport.idle()
        Screens.confirm()

        // Deleting the appointment also deletes its event from the calendar provider.
        assertEquals(emptyList<CalendarStandIn.Event>(), CalendarStandIn.events(resolver))
    }
}
