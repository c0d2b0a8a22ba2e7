/*
 * Runs a foster's feeding-time setup end to end through the Gestures helpers. It opens the animal,
 * switches to the feeding tab and adds, moves and deletes times the way a user would. After each
 * step it checks the list stored on the pet's Firestore document. Native graphics and a fixed
 * 480×800 mdpi screen let the swipe draw real rows and let the final screenshot be saved.
 */
package app.feeding.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feeding.testing.Gestures
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class SetUpTimeJobTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    /** A foster opens the animal's feeding tab, adds two times, moves the first and swipes it away. */
    @Test fun fosterAddsMovesAndRemovesFeedingTimes() {
        val foster = Gestures.openPet("foster-parent", "Clover")
        // menu_2 is the tab that shows the feeding times.
        foster.findViewById<View>(R.id.menu_2).performClick()
        AppTestSupport.idle()

        foster.findViewById<View>(R.id.button_add).performClick()
        // Times are stored as zero-padded "HH:mm": 8 and 30 become "08:30".
        Gestures.pickTime(8, 30)
        foster.findViewById<View>(R.id.button_add).performClick()
        Gestures.pickTime(18, 0)
        assertEquals(listOf("08:30", "18:00"), Gestures.storedPet("Clover").get("feedings"))

        val times = foster.findViewById<RecyclerView>(R.id.recycler)
        // Tapping a row's text reopens the time picker for that time. The new time 09:15 replaces
        // 08:30 in the same place in the list.
        times.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.text_name).performClick()
        Gestures.pickTime(9, 15)
        assertEquals(listOf("09:15", "18:00"), Gestures.storedPet("Clover").get("feedings"))

        Gestures.swipeToDelete(times, 0)
        // The swipe only opens a confirm dialog, and nothing is removed until its positive button
        // is tapped.
        Gestures.tapDialogButton(R.id.btn_positive)
        assertEquals(listOf("18:00"), Gestures.storedPet("Clover").get("feedings"))
        assertEquals(1, times.adapter!!.itemCount)
        val row = times.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("18:00", row.findViewById<TextView>(R.id.text_name).text.toString())
        // A translationX of 0 means the row left in the list is no longer shifted open by the
        // earlier swipe.
        assertEquals(0f, row.translationX)
        Gestures.screenshot(foster, "feeding-set-up")
    }
}
