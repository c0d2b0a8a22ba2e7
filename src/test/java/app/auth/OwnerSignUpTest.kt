/*
 * Covers pet-owner registration. Setup picks the owner choice, confirms the dialog and fills every
 * field except the code. One test adds a code and submits. The other submits with an address that
 * already has an account.
 */
package app.auth

import android.app.Activity
import app.auth.Screen.dialogText
import app.auth.Screen.screens
import app.auth.Screen.tap
import app.auth.Screen.tapDialog
import app.auth.Screen.type
import app.login.firebase.SignUpOwnerFragment
import app.org.view.OrganizationFragment
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwnerSignUpTest {

    private lateinit var start: Activity

    /** Start screen → "I am a pet owner" → Register, the form filled in. */
    @Before
    fun openRegistration() {
        AppTestSupport.resetStandIns()
        start = AppTestSupport.startApp()
        tap(start, R.id.button_pet_owner)
        tapDialog(R.id.btn_positive)
        type(start, R.id.text_name to "Olly Owner", R.id.text_email to "olly@example.com",
            R.id.text_phone to "5062345678", R.id.text_password to "secret12", R.id.text_password_confirm to "secret12")
    }

    @Test
    fun aPetOwnerRegistersWithAReferralCodeAndChoosesAnOrganizationNext() {
        // For an owner, the shelter-code field holds a referral code, which is stored under
        // referralCode.
        type(start, R.id.shelter_code_name to "FRIEND1")
        tap(start, R.id.rel_btn_enter_owner)

        // Registration stays in the start activity and moves on to choosing an organization.
        assertEquals(listOf(OrganizationFragment::class.java), screens(start))
        val user = Screen.storedUser()
        assertEquals("olly@example.com", user["email"])
        assertEquals("FRIEND1", user["referralCode"])
        assertEquals(listOf("pet-owner"), user["roles"])
        assertEquals("pet-owner", user["currentRole"])
    }

    @Test
    fun anEmailThatHasAnAccountIsRefused() {
        // This runs after the form is filled, so only the account store changes, not the typed
        // fields.
        AppTestSupport.signedInUser(email = "olly@example.com")
        tap(start, R.id.rel_btn_enter_owner)

        assertEquals("Error code: 001", dialogText(R.id.tv_dialog_header_text))
        // The form stays as the only screen in the container.
        assertEquals(listOf(SignUpOwnerFragment::class.java), screens(start))
    }
}
