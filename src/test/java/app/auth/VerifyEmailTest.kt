/*
 * Checks that the support page waits for a verified address. Setup signs a user in and grants
 * calendar access, and openSupport goes through the More tab to the activity that follows. The
 * tests send the verification mail, mark the address verified and retry. They also open support
 * with an account already verified.
 */
package app.auth

import android.app.Activity
import app.auth.Screen.screens
import app.auth.Screen.shown
import app.auth.Screen.tap
import app.auth.Screen.text
import app.detail.screen.VerifyEmailFragment
import app.support.SupportFragment
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** More tab → "App support": an unverified address has to be verified first. */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailTest {

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        AppTestSupport.signedInUser()
        // Granted so no permission request interrupts startApp.
        AppTestSupport.grantCalendar()
    }

    private fun openSupport(): Activity {
        val main = AppTestSupport.startApp()
        Screen.openMore(main)
        tap(main, R.id.tv_support)
        return AppTestSupport.follow(main)!!
    }

    @Test
    fun theUserSendsTheMailVerifiesAndSupportOpens() {
        val screen = openSupport()
        assertEquals(listOf(VerifyEmailFragment::class.java), screens(screen))

        tap(screen, R.id.rel_btn_send_email)
        assertEquals(listOf("jo@example.com"), FirebaseAuth.getInstance().sentVerificationEmails)
        // After sending, the send button is swapped for the send-again group.
        assertFalse(shown(screen, R.id.rel_btn_send_email))
        assertTrue(shown(screen, R.id.rel_send_again))
        // The countdown reads 60 straight after the tap.
        assertEquals("60", text(screen, R.id.tv_timer))

        FirebaseAuth.getInstance().markEmailVerified("jo@example.com")
        // Retry checks the verified state again and now replaces the verify page with support.
        tap(screen, R.id.rel_btn_retry)
        assertEquals(listOf(SupportFragment::class.java), screens(screen))
    }

    @Test
    fun retryBeforeVerifyingStaysOnTheScreen() {
        val screen = openSupport()
        // Retrying while the address is still unverified leaves the verify page as the only
        // screen.
        tap(screen, R.id.rel_btn_retry)
        assertEquals(listOf(VerifyEmailFragment::class.java), screens(screen))
    }

    @Test
    fun aVerifiedAddressGoesStraightToSupport() {
        FirebaseAuth.getInstance().markEmailVerified("jo@example.com")
        // signed in again since: the account now reads as verified
        FirebaseAuth.getInstance().signInWithEmailAndPassword("jo@example.com", AppTestSupport.PASSWORD)
        assertEquals(listOf(SupportFragment::class.java), screens(openSupport()))
    }
}
