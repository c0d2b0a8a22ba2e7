/*
 * Tests how a signed-in user adds or switches roles from the Areas screen. openAreas starts the
 * app, goes through the More tab and asserts that the next activity is the auth one. Each test
 * first sets the signed-in user's role, then taps a start choice. It then checks the stored roles,
 * the screen stack or the main mode of the activity that follows.
 */
package app.auth

import android.app.Activity
import app.auth.Screen.back
import app.auth.Screen.mainMode
import app.auth.Screen.screens
import app.auth.Screen.shown
import app.auth.Screen.tap
import app.auth.Screen.tapDialog
import app.interest.screen.InterestFragment
import app.org.view.OrganizationFragment
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The More tab's "Areas": the start screen again (start type 102), for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class RolesTest {

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        // Granted up front so no permission request interrupts startApp in any test.
        AppTestSupport.grantCalendar()
    }

    private fun openAreas(): Activity {
        val main = AppTestSupport.startApp()
        Screen.openMore(main)
        tap(main, R.id.tv_areas)
        // also returns the activity unchanged while checking its class.
        return AppTestSupport.follow(main)!!.also { assertEquals(AuthActivity::class.java, it.javaClass) }
    }

    @Test
    fun aFosterParentAddsThePetOwnerRole() {
        AppTestSupport.signedInUser("foster-parent")
        val areas = openAreas()
        // For a foster parent, only the foster entry shows as already held.
        assertTrue(shown(areas, R.id.fl_already_parent))
        assertFalse(shown(areas, R.id.fl_already_owner))

        tap(areas, R.id.button_pet_owner)
        tapDialog(R.id.btn_positive)

        // The new role is appended after the one already held.
        assertEquals(listOf("foster-parent", "pet-owner"), Screen.storedUser()["roles"])
        // The owner path stacks the organization choice over the start screen's interest page.
        assertEquals(listOf(InterestFragment::class.java, OrganizationFragment::class.java), screens(areas))
    }

    @Test
    fun aPetOwnerAddsTheFosterParentRoleWithoutAShelterCode() {
        AppTestSupport.signedInUser("pet-owner")
        val areas = openAreas()
        tap(areas, R.id.button_already_foster)
        tapDialog(R.id.btn_positive)

        val user = Screen.storedUser()
        assertEquals(listOf("pet-owner", "foster-parent"), user["roles"])
        // Adding the foster role from here stores the NoCode marker as the shelter code.
        assertEquals("NoCode", user["shelterCode"])
        assertEquals(2, mainMode(AppTestSupport.follow(areas)!!))
    }

    @Test
    fun aUserWithBothRolesSwitchesToTheFosterSection() {
        val uid = AppTestSupport.signedInUser("pet-owner").userUuid!!
        // update replaces the roles list, giving the user both roles before the app starts.
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .update("roles", listOf("pet-owner", "foster-parent")).result
        val areas = openAreas()
        // No dialog is answered: a role the user already holds is switched to straight away.
        tap(areas, R.id.button_already_foster)

        assertEquals("foster-parent", Screen.storedUser()["currentRole"])
        assertEquals(2, mainMode(AppTestSupport.follow(areas)!!))
    }

    @Test
    fun backReturnsToTheMainScreenOfTheCurrentRole() {
        AppTestSupport.signedInUser("pet-owner")
        val areas = openAreas()
        back(areas)
        // Back reopens the main screen in mode 1, the pet-owner mode this user started with.
        assertEquals(1, mainMode(AppTestSupport.follow(areas)!!))
    }

    @Test
    fun cancellingKeepsTheRoles() {
        AppTestSupport.signedInUser("foster-parent")
        val areas = openAreas()
        tap(areas, R.id.button_pet_owner)
        tapDialog(R.id.btn_cancellation)
        assertEquals(listOf("foster-parent"), Screen.storedUser()["roles"])
    }
}
