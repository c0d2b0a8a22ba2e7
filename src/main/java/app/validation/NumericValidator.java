/*
 * Accepts only non-empty strings made entirely of digits, but rejects a lone zero; non-string
 * values pass. Each failure is a string resource id: one for an empty field, one for a non-digit
 * and one for zero.
 */
package app.validation;

import com.tordavik.cages.alarm.R;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class NumericValidator implements Validator {
    @Override // app.validation.Validator
    public Integer validate(Object value) {
        if (value != null && !(value instanceof String)) {
            return null;
        }
        if (value == null || ((CharSequence) value).length() == 0) {
            return Integer.valueOf(R.string.str_field_error);
        }
        List<Character> list = StringsKt.toList(String.valueOf(value));
        Iterator<Character> it = list.iterator();
        while (it.hasNext()) {
            // Character.isDigit also counts non-ASCII Unicode digits, so those pass too.
            if (!Character.isDigit(it.next().charValue())) {
                return Integer.valueOf((int) R.string.str_field_incorrect);
            }
        }
        // Only a one-character string is parsed, so "0" fails while "00" and "007" pass. The digit
        // check above guarantees that parseInt succeeds here.
        if (list.size() == 1) {
            String text = (String) value;
            Integer number = text != null ? Integer.valueOf(Integer.parseInt(text)) : null;
            if (number != null && number.intValue() == 0) {
                return Integer.valueOf((int) R.string.str_field_incorrect_number_greater_zero);
            }
        }
        return null;
    }
}
