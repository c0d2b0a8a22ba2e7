/*
 * Validates an email field and returns a string resource id for the error, or null when the value
 * is valid. Non-string input passes unchecked. Empty or null input fails only when required is
 * set. Whitespace-only input always fails. Any other text must match a case-insensitive email
 * pattern.
 */
package app.validation;

import com.tordavik.cages.alarm.R;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class EmailValidator implements Validator {
    public final boolean required;

    public EmailValidator(boolean required) {
        this.required = required;
    }

    // Default-argument constructor: bit 0 of the mask makes "required" default to true.
    public EmailValidator(boolean required, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? true : required);
    }

    @Override // app.validation.Validator
    public Integer validate(Object value) {
        Object trimmed;
        Object nonBlank;
        if (value != null && !(value instanceof String)) {
            return null;
        }
        int empty = 1;
        if (value != null && ((CharSequence) value).length() != 0) {
            empty = 0;
        }
        if (empty != 0) {
            if (this.required) {
                return Integer.valueOf(R.string.str_field_error);
            }
            return null;
        }
        String text = (String) value;
        if (text != null) {
            trimmed = StringsKt.trim((CharSequence) text).toString();
        } else {
            trimmed = null;
        }
        if ((trimmed instanceof String) && ((CharSequence) trimmed).length() == 0) {
            nonBlank = null;
        } else {
            nonBlank = trimmed;
        }
        if (nonBlank == null) {
            return Integer.valueOf(R.string.str_field_error);
        }
        if (!Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", 2).matcher(String.valueOf(value)).find()) {
            return Integer.valueOf(R.string.str_incorrect_email);
        }
        return null;
    }
}
