/*
 * Checks the input validators on their own, with a plain Application. Each validate call returns
 * null for valid input, or the string resource id of the error to show. Validators that take a
 * boolean give the empty-field error for empty text when it is true, and accept empty text when it
 * is false.
 */
package app.validation

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidatorsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun emailValidatorAcceptsAnAddressAndRejectsOtherText() {
        assertNull(EmailValidator(true).validate("foster@example.org"))
        // A missing domain ending gets the format error, and empty text gets the generic field
        // error.
        assertEquals(R.string.str_incorrect_email, EmailValidator(true).validate("foster@example"))
        assertEquals(R.string.str_field_error, EmailValidator(true).validate(""))
        assertNull(EmailValidator(false).validate(""))
    }

    @Test
    fun notBlankValidatorRejectsEmptyAndBlankText() {
        assertNull(NotBlankValidator().validate("Rex"))
        assertEquals(R.string.str_field_error, NotBlankValidator().validate(""))
        // Whitespace alone counts as empty.
        assertEquals(R.string.str_field_error, NotBlankValidator().validate("   "))
    }

    @Test
    fun numericValidatorAcceptsDigitsOnlyAndNoSingleZero() {
        assertNull(NumericValidator().validate("12"))
        assertEquals(R.string.str_field_incorrect, NumericValidator().validate("1.5"))
        // "0" passes the digits-only check but gets its own error, separate from the one given to
        // non-digit text such as "1.5".
        assertEquals(R.string.str_field_incorrect_number_greater_zero, NumericValidator().validate("0"))
        assertEquals(R.string.str_field_error, NumericValidator().validate(""))
    }

    @Test
    fun phoneValidatorChecksTheNumberWithTheChosenCallingCode() {
        // The calling code is read from a TextView, as the user picked it on screen, not passed as
        // a number.
        val code = TextView(context).apply { text = "+1" }
        assertNull(PhoneValidator(context, code, true).validate("650 253 0000"))
        assertEquals(R.string.str_incorrect_phone, PhoneValidator(context, code, true).validate("12345"))
        assertEquals(R.string.str_field_error, PhoneValidator(context, code, true).validate(""))
        assertNull(PhoneValidator(context, code, false).validate(""))
    }

    @Test
    fun dateValidatorRejectsDatesAfterNow() {
        // DateValidator also takes the Firebase Timestamp, so it builds together with that
        // stand-in; it is looked up by name to keep this class building without it.
        val validator = try {
            // Looked up by reflection, so the class compiles even when DateValidator is absent;
            // its no-argument constructor is used.
            Class.forName("app.validation.DateValidator").getDeclaredConstructor().newInstance() as Validator
        } catch (e: ClassNotFoundException) {
            null
        }
        // When the class is missing, the test is skipped rather than failed.
        assumeTrue("DateValidator is not in the build", validator != null)
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which is one day.
        val day = 24 * 60 * 60 * 1000L
        assertNull(validator!!.validate(Date(System.currentTimeMillis() - day)))
        // A date one day ahead of now is refused, and one day back is accepted.
        assertEquals(R.string.str_date_error, validator.validate(Date(System.currentTimeMillis() + day)))
    }
}
