/*
 * Covers signing in from the start screen for an account that exists but is signed out. setUp
 * creates the account and signs it out. openSignIn takes a start choice and picks sign-in in its
 * dialog. Each test types credentials and checks where the user lands, or the error, the auth
 * state or the mail sent.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import app.AppPermissions
import app.auth.Screen.dialogText
import app.auth.Screen.mainMode
import app.auth.Screen.screens
import app.auth.Screen.tap
import app.auth.Screen.tapDialog
import app.auth.Screen.type
import app.interest.screen.InterestFragment
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A foster parent who has an account but is signed out on this device. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        AppTestSupport.signedInUser()
        FirebaseAuth.getInstance().signOut()
    }

    /** Start screen → the given choice → "Sign in" in its dialog. */
    private fun openSignIn(choice: Int): Activity {
        val start = AppTestSupport.startApp()
        tap(start, choice)
        // In this dialog btn_cancellation leads to sign-in; the sign-up tests use btn_positive to
        // register.
        tapDialog(R.id.btn_cancellation)
        return start
    }

    @Test
    fun aFosterParentSignsInAndLandsOnTheMainScreen() {
        // Granting calendar access first means no permission request comes between sign-in and the
        // main screen.
        AppTestSupport.grantCalendar()
        val start = openSignIn(R.id.button_already_foster)
        type(start, R.id.et_email to "jo@example.com", R.id.et_password to AppTestSupport.PASSWORD)
        tap(start, R.id.rel_btn_sign_in)

        val main = AppTestSupport.follow(start)!!
        assertEquals(MainActivity::class.java, main.javaClass)
        // Mode 2 is the foster-parent mode, matching the choice tapped.
        assertEquals(2, mainMode(main))
    }

    @Test
    fun withoutTheChosenRoleTheUserIsBackOnTheStartScreen() {
        AppTestSupport.grantCalendar()
        // Here the pet-owner choice is picked for this foster-parent account.
        val start = openSignIn(R.id.button_pet_owner)
        type(start, R.id.et_email to "jo@example.com", R.id.et_password to AppTestSupport.PASSWORD)
        tap(start, R.id.rel_btn_sign_in)

        // the start screen then goes on with the role the user has
        assertEquals(listOf(InterestFragment::class.java), screens(start))
        assertEquals(2, mainMode(AppTestSupport.follow(start)!!))
    }

    @Test
    fun deniedCalendarAccessStillLeadsToTheMainScreen() {
        // Calendar access is not granted here, so sign-in raises the permission request that the
        // test then answers.
        val start = openSignIn(R.id.button_already_foster)
        type(start, R.id.et_email to "jo@example.com", R.id.et_password to AppTestSupport.PASSWORD)
        tap(start, R.id.rel_btn_sign_in)

        // the permission dialog asks for calendar access (request 1122); the user denies it
        val asked = shadowOf(start).nextStartedActivityForResult
        val denied = Intent()
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", AppPermissions.required)
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(-1, -1))
        // RESULT_OK is needed for the contract to read the grant results at all; the denials are
        // carried in the extras.
        shadowOf(start).receiveResult(asked.intent, Activity.RESULT_OK, denied)
        AppTestSupport.idle()

        assertEquals(MainActivity::class.java, AppTestSupport.follow(start)!!.javaClass)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val start = openSignIn(R.id.button_already_foster)
        type(start, R.id.et_email to "jo@example.com", R.id.et_password to "wrong99")
        tap(start, R.id.rel_btn_sign_in)

        assertEquals("Error code: 012", dialogText(R.id.tv_dialog_header_text))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // No activity follows, so the user stays on the sign-in form.
        assertNull(AppTestSupport.follow(start))
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val start = openSignIn(R.id.button_already_foster)
        type(start, R.id.et_email to "jo@example.com")
        tap(start, R.id.text_forgot_password)

        assertEquals(start.getString(R.string.your_forgot_password), dialogText(R.id.tv_dialog_header_text))
        // Only the typed address is needed; the password field stays empty.
        assertEquals(listOf("jo@example.com"), FirebaseAuth.getInstance().sentPasswordResetEmails)
    }
}
