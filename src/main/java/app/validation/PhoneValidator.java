package app.validation;

import android.content.Context;
import android.widget.TextView;

import com.tordavik.cages.alarm.R;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * Checks a phone number typed without its calling code, which is read from the country code view
 * (for example "+44"). Returns a string resource id for the error, or null when the number is
 * acceptable.
 */
public final class PhoneValidator implements Validator {
    public final PhoneNumberUtil phoneUtil;
    public final TextView countryCodeView;
    public final boolean required;

    public PhoneValidator(Context context, TextView countryCodeView, boolean required) {
        // One PhoneNumberUtil per validator, reused on every call.
        this.phoneUtil = PhoneNumberUtil.createInstance(context);
        this.countryCodeView = countryCodeView;
        this.required = required;
    }

    @Override // app.validation.Validator
    public Integer validate(Object value) {
        // Values that are not strings pass without error.
        if (value != null && !(value instanceof String)) {
            return null;
        }
        String phone = value == null ? "" : ((String) value).trim();
        // An empty number fails only when the field is required.
        if (phone.length() == 0) {
            return required ? Integer.valueOf(R.string.str_field_error) : null;
        }
        try {
            // The calling code is put before the number as typed, e.g. "+44" and "7911123456" give
            // "+447911123456"; with no default region the text must start with '+' to parse.
            String number = countryCodeView.getText().toString() + phone;
            if (phoneUtil.isValidNumber(phoneUtil.parse(number, null))) {
                return null;
            }
        } catch (NumberParseException e) {
            // falls through to the error
        }
        // Reached both when parsing throws and when the parsed number is not valid.
        return Integer.valueOf(R.string.str_incorrect_phone);
    }
}
