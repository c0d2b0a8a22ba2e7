/*
 * Checks the main screen's appointments tab (bottom navigation index 2) against appointments
 * seeded in Firestore: which ones appear under today, which under coming and in what order, when
 * the empty texts show, and the read-only info screen that a row tap opens. Each test signs a user
 * in, grants calendar access and seeds its animal and appointments, and only then starts the app.
 * Rows are read through Screens, which lays each list out at 480 by 800, the screen size the
 * Config qualifiers set.
 */
package app.appts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.appts_detail.info.ApptsInfoActivity
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Main tab 2: the appointments of all my animals, today's and coming ones, and the read-only appointment. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class AppointmentsTabTest {

    /**
     * Runs before every test, so each one starts from whatever AppTestSupport.resetStandIns
     * restores and not from records an earlier test stored.
     */
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun theTabShowsTodaysAndComingAppointmentsAndATapOpensOne() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val mochi = Screens.animal(user)
        // Screens.day(0, 12) is noon today, day 3 is three days ahead and day -3 is three days
        // back; the assertions below expect the past appointment in neither list.
        Screens.appointment(user, mochi, "Check-up", Screens.day(0, 12))
        Screens.appointment(user, mochi, "Rabies vaccine", Screens.day(3, 9))
        Screens.appointment(user, mochi, "Dental cleaning", Screens.day(-3, 9))

        val main = AppTestSupport.startApp()
        val tab = Screens.openTab(main, 2).requireView()
        // Writes target/screens/appts-tab.png so the screen can be looked at; it asserts nothing.
        Screens.save(main, "appts-tab")

        val today = tab.findViewById<RecyclerView>(R.id.recycler)
        val coming = tab.findViewById<RecyclerView>(R.id.recycler_future)
        assertEquals(listOf("Check-up"), Screens.texts(today, R.id.text_appt))
        assertEquals(listOf("Mochi"), Screens.texts(today, R.id.text_name))
        assertEquals(listOf("Rabies vaccine"), Screens.texts(coming, R.id.text_appt))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.empty_text_current_appt).visibility)

        // The tap starts an activity. Idle runs the queued work, and go follows to the started
        // activity while pausing and stopping the main one.
        Screens.row(today, 0).performClick()
        AppTestSupport.idle()
        val info = Screens.go(main)
        assertEquals(ApptsInfoActivity::class.java, info.javaClass)
        assertEquals("Check-up", info.findViewById<BaseItemTextView>(R.id.type_of_appt).text)
    }

    @Test
    fun todaysAppointmentsAreCurrentLaterOnesComingInDateOrderAndEarlierOnesLeftOut() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val mochi = Screens.animal(user)
        // These are seeded out of date order, so the expected coming list shows that it sorts by
        // date. The times test each edge of today: 00:30 today counts as today, 00:30 tomorrow as
        // coming, and 23:30 yesterday as past, so it appears in neither list.
        Screens.appointment(user, mochi, "In five days", Screens.day(5, 10))
        Screens.appointment(user, mochi, "Tomorrow just after midnight", Screens.day(1, 0, 30))
        Screens.appointment(user, mochi, "Today just after midnight", Screens.day(0, 0, 30))
        Screens.appointment(user, mochi, "Yesterday late", Screens.day(-1, 23, 30))

        val tab = Screens.openTab(AppTestSupport.startApp(), 2).requireView()

        assertEquals(listOf("Today just after midnight"), Screens.texts(tab.findViewById(R.id.recycler), R.id.text_appt))
        assertEquals(listOf("Tomorrow just after midnight", "In five days"),
            Screens.texts(tab.findViewById(R.id.recycler_future), R.id.text_appt))
    }

    @Test
    fun withNothingComingBothListsSayNothingToShow() {
        // No animal and no appointment are seeded, so both lists start empty.
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()

        val tab = Screens.openTab(AppTestSupport.startApp(), 2).requireView()

        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.empty_text_current_appt).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.future_empty_text_current_appt).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.recycler).visibility)
    }

    @Test
    fun theAppointmentInfoShowsTheAppointmentReadOnly() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val mochi = Screens.animal(user)
        // Only person and cost are set beyond what Screens.appointment always fills, so the notes
        // row is expected to be hidden.
        val visit = Screens.appointment(user, mochi, "Rabies vaccine", Screens.day(2, 14, 30), person = "Dr. Lee", cost = 45.0)
        val main = AppTestSupport.startApp()
        Screens.row(Screens.openTab(main, 2).requireView().findViewById(R.id.recycler_future), 0).performClick()
        AppTestSupport.idle()

        val info = Screens.go(main)
        Screens.save(info, "appts-info")

        assertEquals("Mochi", info.findViewById<TextView>(R.id.tv_title).text.toString())
        // The expected date is built from the stored time with the same pattern, so it matches
        // whatever locale the run uses. The 14:30 time is expected as 02:30 PM, and a cost of 45.0
        // as $45.00.
        assertEquals(android.text.format.DateFormat.format("MMM dd yyyy", visit.time.toDate()).toString(),
            info.findViewById<BaseItemTextView>(R.id.date).text)
        assertEquals("02:30 PM", info.findViewById<BaseItemTextView>(R.id.time).text)
        assertEquals("Harbour Vet Clinic", info.findViewById<BaseItemTextView>(R.id.location).text)
        assertEquals("Dr. Lee", info.findViewById<BaseItemTextView>(R.id.professional_seen).text)
        assertEquals("$45.00", info.findViewById<BaseItemTextView>(R.id.cost).text)
        assertEquals(View.GONE, info.findViewById<View>(R.id.notes).visibility)
        // The screen is read-only: the location row's EditText is disabled.
        assertFalse(info.findViewById<BaseItemTextView>(R.id.location).editText.isEnabled)
    }
}
