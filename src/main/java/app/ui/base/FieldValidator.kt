/*
 * Gives form fragments a shared set of input checks. Each validate method takes the text and a
 * TextView, writes an error string there on failure and returns whether the input passed. Only
 * validateConditional also shows or hides the error view; the others set its text alone. The phone
 * helpers normalise input with extractDigits and use libphonenumber to parse, check and format
 * numbers.
 */
package app.ui.base

import android.text.Editable
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.tordavik.cages.alarm.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern

abstract class FieldValidator : BaseToolbarFragment() {

    fun validateRequired(editable: Editable, errorView: TextView): Boolean {
        if (editable.toString().isEmpty()) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }
        return true
    }

    /**
     * Empty input gets the required-field message. Any character that is not a letter or digit,
     * space included, gets the incorrect-code message. isLetter and isDigit accept Unicode letters
     * and digits, so "Ab12" passes and "AB-12" fails.
     */
    fun validateCode(editable: Editable, errorView: TextView): Boolean {
        if (editable.toString().isEmpty()) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }
        var digit = false
        editable.toString().toList().forEach { c ->
            if (c.isLetter() || c.isDigit()) {
                digit = true
            }
            if (c == ' ') {
                errorView.text = getString(R.string.str_code_incorrect)
                return false
            }
            if (!c.isLetter() && !c.isDigit()) {
                errorView.text = getString(R.string.str_code_incorrect)
                return false
            }

        }
        if (!digit) {
            errorView.text = getString(R.string.str_code_incorrect)
            return false
        }

        return true
    }

    fun validateEmail(editable: Editable, errorView: TextView): Boolean {
        if (editable.toString().isEmpty()) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }
        val pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(editable.toString())
        val res = matcher.find()
        if (!res) {
            errorView.text = getString(R.string.str_incorrect_email)
        }
        return res
    }

    /**
     * Unlike validateRequired, text made only of spaces fails here.
     */
    fun validateNotBlank(editable: Editable, errorView: TextView): Boolean {
        if (editable.toString().isBlank()) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }
        return true
    }

    fun validatePassword(editable: Editable, errorView: TextView): Boolean {
        if (editable.toString().isEmpty()) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }
        // Six characters is the minimum, and the same number is passed into the message format.
        if (editable.toString().length < 6) {
            errorView.text = getString(R.string.str_pass_length, 6)
            return false
        }
        return true
    }

    /**
     * Fails only when the text is blank and the switch is on; in every other case the error view
     * is hidden, so turning the switch off clears an earlier error.
     */
    fun validateConditional(editable: Editable, errorView: TextView, switch: Switch): Boolean {
        if (editable.isBlank() && switch.isChecked) {
            errorView.visibility = View.VISIBLE
            errorView.text = getString(R.string.str_field_error)
            return false
        } else {
            errorView.visibility = View.GONE
            return true
        }
    }

    /**
     * Keeps digits and '+', dropping spaces, brackets and dashes: "+1 (613) 234-5870" becomes
     * "+16132345870".
     */
    fun extractDigits(s: String): String {
        val sb = StringBuilder()
        for (char in s.toCharArray()) {
            if (char.isDigit() || char == '+') {
                sb.append(char)
            }
        }
        return sb.toString()
    }

    /**
     * The number in international form, dial code and number apart: "+16132345870" becomes
     * "+1 613-234-5870". Called with a number that validatePhone passed.
     */
    fun formatPhoneNumber(s: String): String {
        val phoneNumberUtil = PhoneNumberUtil.createInstance(this.activity!!)
        return phoneNumberUtil.format(phoneNumberUtil.parse(extractDigits(s), null),
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    fun validatePhone(phone0: String, errorView: TextView): Boolean {
        val phone = extractDigits(phone0)

        if (phone.length == 0) {
            errorView.text = getString(R.string.str_field_error)
            return false
        }

        val phoneNumberUtil = PhoneNumberUtil.createInstance(this.activity!!)

        var isValidNumber = false
        var numberPhone = ""
        try {
            // With no default region, parse accepts only international numbers starting with '+';
            // others throw, and the catch leaves numberPhone empty so the check below fails.
            val numberProto = phoneNumberUtil.parse(phone, null)
            isValidNumber = phoneNumberUtil.isValidNumber(numberProto)
            var number = phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            // Strips the formatted number back to '+' and digits so it can be compared with the
            // extracted input: "+1 613-234-5870" gives "+16132345870".
            number = number.replace(" ", "").replace("-", "").replace(".", "").replace(",", "")
            numberPhone = number
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }

        // Passing needs a valid number whose canonical form equals the input digits, so input that
        // libphonenumber would write differently is rejected.
        if (!isValidNumber || phone != numberPhone) {
            errorView.text = getString(R.string.str_incorrect_phone)
        }

        return isValidNumber && phone == numberPhone
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Public wrapper around the inherited findCachedViewById.
     */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
}
