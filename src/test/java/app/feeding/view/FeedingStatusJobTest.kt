/*
 * Drives a foster parent's status screen through Gestures to a pet's feedings list, ticks the
 * morning feeding as given, and checks the one Firestore "feedings" document the tap writes and
 * the row labels. setUp resets the Firebase state before each test, and tearDown restores the
 * default time zone that the test changes.
 */
package app.feeding.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.feeding.testing.Gestures
import app.meds.MedsApp
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class FeedingStatusJobTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    @After fun tearDown() = TimeZone.setDefault(null) // the machine's own zone again

    /** From the foster list's status button, past noon: today's feedings, the morning one ticked as given. */
    @Test fun fosterTicksTodaysFeedingAsGiven() {
        // It is now about noon in this zone, so 08:00 has passed and 18:30 has not, and the
        // expected midnight below is taken in this zone.
        TimeZone.setDefault(MedsApp.noonTimeZone())
        // The times are given as 18:30 before 08:00, yet row 0 turns out to be 08:00, so the list
        // sorts the times.
        val status = Gestures.openPet("foster-parent", "Clover", listOf("18:30", "08:00"), R.id.rel_btn_enter_status)
        status.findViewById<View>(R.id.feedings).performClick()
        Gestures.settle()

        val rows = status.findViewById<RecyclerView>(R.id.recycler)
        // This looks the row up again on each call, so the label checks below read the rows as
        // they are after the tap.
        fun button(position: Int) = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.check_button)
        assertEquals(2, rows.adapter!!.itemCount)
        button(0).performClick()
        // The tap only counts once the confirmation dialog's positive button is pressed.
        Gestures.tapDialogButton(R.id.btn_positive)

        // single() requires exactly one document, which holds both of today's times.
        val today = FirebaseFirestore.getInstance().collection("feedings").get().result.documents.single()
        assertEquals(Gestures.storedPet("Clover").id, today.get("petId"))
        assertEquals(mapOf("08:00" to true, "18:30" to false), today.get("feedings"))
        // createdAt is the midnight starting today, not the moment of the tap.
        assertEquals(MedsApp.midnight(), today.getTimestamp("createdAt")!!.toDate())
        assertEquals("GIVEN", button(0).text.toString())
        assertEquals("GIVE", button(1).text.toString())
        Gestures.screenshot(status, "feeding-status")
    }
}
