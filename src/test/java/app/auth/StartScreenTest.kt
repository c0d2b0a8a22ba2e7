/*
 * Checks two start-screen actions with nobody signed in. The fostering choice stacks the training
 * videos and sets the toolbar title. The back key finishes the activity.
 */
package app.auth

import app.auth.Screen.back
import app.auth.Screen.screens
import app.auth.Screen.tap
import app.education.EducationVideosFragment
import app.interest.screen.InterestFragment
import app.testing.AppTestSupport
import androidx.appcompat.widget.Toolbar
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start screen's choices; registration and sign-in from its dialog are in the sign-up and sign-in tests. */
@RunWith(RobolectricTestRunner::class)
class StartScreenTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun interestedInFosteringOpensTheTrainingVideos() {
        val start = AppTestSupport.startApp()
        tap(start, R.id.button_interested)

        // The videos page lies over the interest page rather than replacing it.
        assertEquals(listOf(InterestFragment::class.java, EducationVideosFragment::class.java), screens(start))
        assertEquals(start.getString(R.string.toolbar_learn_fostering), start.findViewById<Toolbar>(R.id.toolbar_title).title)
    }

    @Test
    fun backOnTheStartScreenLeavesTheAppWhenNobodyIsSignedIn() {
        val start = AppTestSupport.startApp()
        back(start)
        // isFinishing turns true once finish() runs, even before the activity is destroyed.
        assertTrue(start.isFinishing)
    }
}
