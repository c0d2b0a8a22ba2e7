/*
 * Robolectric tests of the Edit Profile screen, reached from the More tab through My Profile and
 * its edit menu item. The tests cover saving a new name, email and phone with a picked country,
 * and the same edit for an account made through sign-up. They also cover uploading a photo, a
 * refused duplicate email, refused bad email and phone input, and opening Change Password. Each
 * check reads Firebase Auth and the single stored user document through MoreTab.storedUser.
 */
package app.profile

import android.app.Activity
import app.account.password.ui.ChangePasswordFragment
import app.auth.Screen
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.profile.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private lateinit var profile: Activity
    private lateinit var edit: Activity

    @Before
    fun openEditProfile() {
        AppTestSupport.resetStandIns()
        profile = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_my_profile)
        MoreTab.menu(profile, R.id.menu_edit)
        // The edit screen is the activity that the profile's edit menu item started.
        edit = AppTestSupport.follow(profile)!!
    }

    @Test
    fun newNameEmailAndPhoneWithItsCountryAreSavedAndShownOnMyProfile() {
        assertEquals(EditProfileActivity::class.java, edit.javaClass)
        assertEquals("Jo Tester", MoreTab.text(edit, R.id.name_text))
        MoreTab.type(edit, R.id.name_text, "Jo Renamed")
        MoreTab.type(edit, R.id.email_text, "jo.new@example.com")
        // The current password is entered along with the new email.
        MoreTab.type(edit, R.id.et_password, AppTestSupport.PASSWORD)
        MoreTab.tap(edit, R.id.rel_btn_country_code)
        // The country picker opens as a dialog; its search field filters the list to the typed
        // country.
        val countries = ShadowDialog.getLatestDialog()
        countries.findViewById<EditText>(R.id.et_country_name).setText("united kingdom")
        // The list is measured and laid out on a 480x800 area, because a RecyclerView with no
        // layout has no view holders and the next line would get null.
        val list = countries.findViewById<RecyclerView>(R.id.rv_countries).apply { measure(0, 0); layout(0, 0, 480, 800) }
        // Clicking the first filtered row picks that country.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        MoreTab.type(edit, R.id.phone_text, "20 7946 0958")
        MoreTab.menu(edit, R.id.menu_apply)

        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("jo.new@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        val stored = MoreTab.storedUser()
        assertEquals("Jo Renamed", stored["name"])
        assertEquals("jo.new@example.com", stored["email"])
        // The stored phone is the picked country's code, a space, then the typed number: "+44"
        // with "20 7946 0958".
        assertEquals("+44 20 7946 0958", stored["phone"])
        // Hands the RESULT_OK back to My Profile so its name label shows the new value.
        MoreTab.returnResult(edit, profile)
        assertEquals("Jo Renamed", MoreTab.text(profile, R.id.tv_profile_name))
    }

    @Test
    fun anAccountMadeThroughSignUpSavesANewName() {
        // Resets again so the sign-up flow starts from a fresh app rather than the session @Before
        // opened.
        AppTestSupport.resetStandIns()
        val start = AppTestSupport.startApp()
        Screen.tap(start, R.id.button_already_foster)
        Screen.tapDialog(R.id.btn_positive)
        Screen.type(start, R.id.shelter_code_name to "NORTHPAWS", R.id.text_name to "Ann Foster",
            R.id.text_email to "ann@example.com", R.id.text_phone to "6132345870",
            R.id.text_password to AppTestSupport.PASSWORD, R.id.text_password_confirm to AppTestSupport.PASSWORD)
        Screen.tap(start, R.id.rel_btn_enter_foster_parent)
        val main = AppTestSupport.follow(start)!!
        // Page 4 of the main ViewPager is the More tab; the pager is switched without animation
        // and the looper idled.
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).setCurrentItem(4, false)
        AppTestSupport.idle()
        val profile = MoreTab.tapAndFollow(main, R.id.tv_my_profile)
        MoreTab.menu(profile, R.id.menu_edit)
        val edit = AppTestSupport.follow(profile)!!

        // The account signed up with the ten-digit number 6132345870 shows "+1" as its country
        // code on the edit screen.
        assertEquals("+1", MoreTab.text(edit, R.id.tv_country_code))
        MoreTab.type(edit, R.id.name_text, "Ann Renamed")
        MoreTab.menu(edit, R.id.menu_apply)

        assertTrue(edit.isFinishing)
        assertEquals("Ann Renamed", MoreTab.storedUser()["name"])
    }

    @Test
    fun aNewPhotoIsUploadedAndSavedOnTheUser() {
        // Both permissions are granted up front, so tapping the photo starts the picker activity.
        shadowOf(edit.application).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        MoreTab.tap(edit, R.id.iv_profile_photo)
        val picker = shadowOf(edit).nextStartedActivity
        // A small file in the cache dir serves as the picked photo; its file Uri comes back as the
        // picker's OK result.
        val photo = java.io.File(edit.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        AppTestSupport.idle()

        val url = MoreTab.storedUser()["url"] as String
        // Only the stored url's containing the user's uid is checked, not its full form.
        assertTrue(url.contains(FirebaseAuth.getInstance().currentUser!!.uid))
    }

    @Test
    fun anEmailAnotherAccountUsesIsRefusedAndTheOldOneIsKept() {
        // Creating the second account signs it in, so Jo signs in again afterwards to be the user
        // who edits.
        FirebaseAuth.getInstance().run {
            createUserWithEmailAndPassword("sam@example.com", AppTestSupport.PASSWORD)
            signInWithEmailAndPassword("jo@example.com", AppTestSupport.PASSWORD)
        }
        MoreTab.type(edit, R.id.email_text, "sam@example.com")
        MoreTab.type(edit, R.id.phone_text, "6132345870")
        MoreTab.type(edit, R.id.et_password, AppTestSupport.PASSWORD)
        MoreTab.menu(edit, R.id.menu_apply)

        assertEquals("jo@example.com", MoreTab.storedUser()["email"])
        assertEquals("jo@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertFalse(edit.isFinishing)
        assertEquals("An account with this email address already exists.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
    }

    @Test
    fun anInvalidEmailIsRefused() {
        MoreTab.type(edit, R.id.email_text, "jo.example.com")
        MoreTab.menu(edit, R.id.menu_apply)

        assertRefused(R.id.email_error)
    }

    @Test
    fun anInvalidPhoneIsRefused() {
        MoreTab.type(edit, R.id.phone_text, "12")
        MoreTab.menu(edit, R.id.menu_apply)

        assertRefused(R.id.tv_error_phone_parent)
    }

    @Test
    fun changePasswordOpensFromEditProfile() {
        MoreTab.tap(edit, R.id.rel_btn_change_password)

        val shown = (edit as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is ChangePasswordFragment)
    }

    /**
     * A refusal means the error view is visible, the screen stays open, and the stored email and
     * phone keep the values the user started with.
     */
    private fun assertRefused(errorId: Int) {
        assertTrue(MoreTab.shown(edit, errorId))
        assertFalse(edit.isFinishing)
        assertEquals("jo@example.com", MoreTab.storedUser()["email"])
        assertEquals("+1 555 0100", MoreTab.storedUser()["phone"])
    }
}
