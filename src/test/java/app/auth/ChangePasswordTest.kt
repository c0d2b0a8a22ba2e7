/*
 * Drives the change-password form of a signed-in account and then asks the auth backend which
 * password works. Setup walks from the main screen to the form and keeps the edit-profile activity
 * in screen. apply types the three fields and fires the toolbar's apply item. Each test then
 * checks the screen stack and tries to sign in.
 */
package app.auth

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import app.account.password.ui.ChangePasswordFragment
import app.auth.Screen.canSignIn
import app.auth.Screen.dialogText
import app.auth.Screen.screens
import app.auth.Screen.tap
import app.auth.Screen.text
import app.auth.Screen.type
import app.profile.edit.EditProfileFragment
import app.resources.ResourceIds
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** More tab → My profile → Edit → Change password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private lateinit var screen: Activity

    @Before
    fun openChangePassword() {
        AppTestSupport.resetStandIns()
        AppTestSupport.signedInUser()
        // Calendar access is granted before the app starts, so no permission request comes between
        // launch and the More tab.
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        Screen.openMore(main)
        tap(main, R.id.tv_my_profile)
        val profile = AppTestSupport.follow(main)!!
        menu(profile, R.id.menu_edit)
        screen = AppTestSupport.follow(profile)!!
        tap(screen, R.id.rel_btn_change_password)
    }

    private fun menu(activity: Activity, item: Int) {
        // performIdentifierAction runs the menu item's handler as if it were picked from the
        // toolbar; idle then lets the result settle before the caller checks it.
        activity.findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(item, 0)
        AppTestSupport.idle()
    }

    private fun apply(old: String, new: String, confirm: String) {
        // The text is set without idling; the menu tap that follows is what idles.
        type(screen, ResourceIds.old_pass to old, ResourceIds.new_pass to new, ResourceIds.new_pass_confirm to confirm)
        menu(screen, R.id.menu_apply)
    }

    @Test
    fun theUserChangesThePassword() {
        apply(AppTestSupport.PASSWORD, "newpass1", "newpass1")

        // On success the form is gone and only the edit-profile screen is left in the container.
        assertEquals(listOf(EditProfileFragment::class.java), screens(screen))
        assertTrue(canSignIn("jo@example.com", "newpass1"))
    }

    @Test
    fun aConfirmationThatDiffersIsRefused() {
        apply(AppTestSupport.PASSWORD, "newpass1", "newpass2")

        // The mismatch error appears on the form itself, and the form stays as the only screen.
        assertEquals(screen.getString(R.string.str_pass_confirmation_password_equals), text(screen, ResourceIds.new_pass_confirm_error))
        assertEquals(listOf(ChangePasswordFragment::class.java), screens(screen))
        assertFalse(canSignIn("jo@example.com", "newpass1"))
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        apply("wrong99", "newpass1", "newpass1")

        assertEquals(screen.getString(R.string.str_error_title1), dialogText(R.id.tv_dialog_header_text))
        assertFalse(canSignIn("jo@example.com", "newpass1"))
        // The old password must still work, so the refused change left the account as it was.
        assertTrue(canSignIn("jo@example.com", AppTestSupport.PASSWORD))
    }
}
