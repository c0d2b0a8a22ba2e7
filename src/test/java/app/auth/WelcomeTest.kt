/*
 * Checks that each role's first main page is a welcome page until its set-up button is tapped
 * once. firstPage reads page 0 of the single MainFragment's tab state, and shownFlags reads the
 * whole settings file. Each test taps set-up, checks the page and the flag written, then starts
 * the app again to see that the choice was kept.
 */
package app.auth

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.appointments.PetsListFragment
import app.auth.Screen.tap
import app.feature.pets.list.FosterListFragment
import app.fragment.welcome.WelcomePetOwnerFragment
import app.main.MainFragment
import app.testing.AppTestSupport
import app.welcome.WelcomeFosterFragment
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first page of the main screen is a welcome page until the user has passed it once. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        AppTestSupport.grantCalendar()
    }

    private fun firstPage(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<MainFragment>().single().tabState!!.getItem(0).javaClass

    /**
     * The whole file is returned, so the equality checks below also prove no other key was
     * written.
     */
    private fun shownFlags(main: Activity) = main.getSharedPreferences("mysettings", Context.MODE_PRIVATE).all

    @Test
    fun aNewFosterParentPassesTheWelcomePageOnce() {
        AppTestSupport.signedInUser("foster-parent")
        val main = AppTestSupport.startApp()
        assertEquals(WelcomeFosterFragment::class.java, firstPage(main))

        tap(main, R.id.button_set_up)
        assertEquals(FosterListFragment::class.java, firstPage(main))
        assertEquals(mapOf("WELCOME_SCREEN_FOSTER_WAS_SHOWN" to true), shownFlags(main))
        // A fresh launch reads the stored flag and skips the welcome page.
        assertEquals(FosterListFragment::class.java, firstPage(AppTestSupport.startApp()))
    }

    @Test
    fun aNewPetOwnerPassesTheWelcomePageOnce() {
        AppTestSupport.signedInUser("pet-owner")
        val main = AppTestSupport.startApp()
        assertEquals(WelcomePetOwnerFragment::class.java, firstPage(main))

        tap(main, R.id.button_set_up)
        assertEquals(PetsListFragment::class.java, firstPage(main))
        assertEquals(mapOf("WELCOME_SCREEN_PET_WAS_SHOWN" to true), shownFlags(main))
        // The pet-owner flag is a different key from the foster one, so each role passes its own
        // welcome page.
        assertEquals(PetsListFragment::class.java, firstPage(AppTestSupport.startApp()))
    }
}
