/*
 * Covers foster-parent registration from the start screen and the user document each case leaves
 * in the store. openRegistration reaches the form through a start choice and its dialog. fill
 * types every field, and tests vary only the shelter code and the password confirmation. Each test
 * then submits and checks either the next activity and the stored user, or the errors and that
 * nobody is signed in.
 */
package app.auth

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.auth.Screen.dialogText
import app.auth.Screen.mainMode
import app.auth.Screen.shown
import app.auth.Screen.tap
import app.auth.Screen.tapDialog
import app.auth.Screen.text
import app.auth.Screen.type
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FosterSignUpTest {

    private lateinit var start: Activity

    /** Start screen → "I am already a foster parent" → Register. */
    @Before
    fun openRegistration() {
        AppTestSupport.resetStandIns()
        start = AppTestSupport.startApp()
        tap(start, R.id.button_already_foster)
        // In this dialog btn_positive leads to registration; the sign-in tests take
        // btn_cancellation instead.
        tapDialog(R.id.btn_positive)
    }

    /**
     * The confirmation defaults to the password itself, so only a test that passes another value
     * gets a mismatch.
     */
    private fun fill(code: String, confirm: String = "secret12") = type(start,
        R.id.shelter_code_name to code, R.id.text_name to "Ann Foster", R.id.text_email to "ann@example.com",
        R.id.text_phone to "5062345678", R.id.text_password to "secret12", R.id.text_password_confirm to confirm)

    @Test
    fun aFosterParentRegistersWithTheShelterCode() {
        fill("NORTHPAWS")
        tap(start, R.id.rel_btn_enter_foster_parent)

        val main = AppTestSupport.follow(start)!!
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(2, mainMode(main))
        val user = Screen.storedUser()
        assertEquals("Ann Foster", user["name"])
        // The typed digits are stored with a dial code and grouped: with no country picked,
        // 5062345678 becomes +1 506-234-5678.
        assertEquals("+1 506-234-5678", user["phone"])
        assertEquals("NORTHPAWS", user["shelterCode"])
        // The shelter id comes from the code; the form has no field for it.
        assertEquals("shelter-north-paws", user["shelterId"])
        assertEquals(listOf("foster-parent"), user["roles"])
        assertEquals("foster-parent", user["currentRole"])
    }

    @Test
    fun thePhoneTakesTheDialCodeOfTheCountryPicked() {
        tap(start, R.id.rel_btn_country_code)
        Screen.dialog().findViewById<EditText>(R.id.et_country_name).setText("united kingdom")
        // The list must be measured and laid out so the RecyclerView binds its rows; otherwise the
        // view-holder lookup on the next line returns null.
        val countries = Screen.dialog().findViewById<RecyclerView>(R.id.rv_countries).apply { measure(0, 0); layout(0, 0, 480, 800) }
        // Position 0 is the first row left after the name filter.
        countries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fill("NORTHPAWS")
        // This replaces the phone number that fill typed; the country was already picked.
        type(start, R.id.text_phone to "7400123456")
        tap(start, R.id.rel_btn_enter_foster_parent)

        assertEquals("+44", text(start, R.id.tv_country_code))
        // With +44 picked, the same kind of input is grouped differently from the +1 case.
        assertEquals("+44 7400 123456", Screen.storedUser()["phone"])
    }

    @Test
    fun withoutACodeTheAccountIsMadeWithNoCode() {
        tap(start, R.id.text_click_not_code)
        tapDialog(R.id.btn_positive)
        // The code field stays empty after the no-code choice, and the user is still let through.
        fill("")
        tap(start, R.id.rel_btn_enter_foster_parent)

        assertEquals(MainActivity::class.java, AppTestSupport.follow(start)!!.javaClass)
        assertEquals("NoCode", Screen.storedUser()["shelterCode"])
        assertEquals("", Screen.storedUser()["shelterId"])
    }

    @Test
    fun anEmptyFormIsRefused() {
        tap(start, R.id.rel_btn_enter_foster_parent)

        assertEquals(start.getString(R.string.str_validation_error), dialogText(R.id.tv_dialog_header_text))
        // Each empty field shows its own error view, in addition to the validation dialog.
        assertTrue(shown(start, R.id.tv_error_shelter_code_parent))
        assertTrue(shown(start, R.id.tv_error_email_parent))
        assertTrue(shown(start, R.id.tv_error_password_create_parent))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aPasswordConfirmationThatDiffersIsRefused() {
        fill("NORTHPAWS", confirm = "secret13")
        tap(start, R.id.rel_btn_enter_foster_parent)

        assertEquals(start.getString(R.string.str_pass_confirmation_error), text(start, R.id.tv_error_password_confirm_parent))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aWrongShelterCodeIsRefused() {
        fill("WRONG1")
        tap(start, R.id.rel_btn_enter_foster_parent)

        assertEquals(start.getString(R.string.str_wrong_code), dialogText(R.id.tv_dialog_message))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // No activity follows, so the user stays on the form.
        assertNull(AppTestSupport.follow(start))
    }
}
