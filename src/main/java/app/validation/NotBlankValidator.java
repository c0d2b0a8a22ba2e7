/*
 * Rejects empty or whitespace-only text, treating the field as always required, and returns a
 * string resource id or null when valid. Non-string values pass unchecked. The check runs in two
 * steps, first raw emptiness (null included), then emptiness after trimming, and both give the
 * same error id.
 */
package app.validation;

import com.tordavik.cages.alarm.R;

import kotlin.text.StringsKt;

public final class NotBlankValidator implements Validator {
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
            return Integer.valueOf(R.string.str_field_error);
        }
        String text = (String) value;
        if (text != null) {
            trimmed = StringsKt.trim((CharSequence) text).toString();
        } else {
            trimmed = null;
        }
        // For example, "  " passes the raw-length step and fails here.
        if ((trimmed instanceof String) && ((CharSequence) trimmed).length() == 0) {
            nonBlank = null;
        } else {
            nonBlank = trimmed;
        }
        if (nonBlank == null) {
            return Integer.valueOf(R.string.str_field_error);
        }
        return null;
    }
}
