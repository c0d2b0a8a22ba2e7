package app.ui;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * Formats a phone field in place. The user types the number without the calling code, and the
 * prefix is added and then removed around formatting.
 */
public class PhoneNumberFormatter implements TextWatcher {

    public boolean selfChanging = false;
    public boolean pendingReformat;

    public PhoneNumberUtil phoneUtil;
    public Editable editable = null;
    public boolean replacingText = false;
    public int countryCode;
    // The phone number formatter to use.
    public AsYouTypeFormatter asYouTypeFormatter;

    /**
     * Example: countryCode 44 gives prefix "+44" (3 chars). A result "+44 20 7946" yields "20
     * 7946", and a result no longer than the prefix yields "".
     */
    public final String format(CharSequence s) {
        asYouTypeFormatter.clear();
        String formattedNumber = "";
        char lastNonSeparator = 0;
        final String selPrefix = "+" + countryCode;
        final String fullNumber = selPrefix + s;
        for (int i = 0, len = fullNumber.length(); i < len; i++) {
            char c = fullNumber.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                // Each character is fed one step late, and the final one after the loop, so every
                // non-separator is fed once and formattedNumber holds the last call's output.
                if (lastNonSeparator != 0) {
                    formattedNumber = asYouTypeFormatter.inputDigit(lastNonSeparator);
                }
                lastNonSeparator = c;
            }
        }
        if (lastNonSeparator != 0) {
            formattedNumber = asYouTypeFormatter.inputDigit(lastNonSeparator);
        }
        formattedNumber = formattedNumber.trim();
        String formattedWithoutPrefix;
        if (formattedNumber.length() > selPrefix.length()) {
            if (formattedNumber.charAt(selPrefix.length()) == ' ') {
                formattedWithoutPrefix = formattedNumber.substring(selPrefix.length() + 1);
            } else {
                formattedWithoutPrefix = formattedNumber.substring(selPrefix.length());
            }
        } else {
            formattedWithoutPrefix = "";
        }
        if (TextUtils.isEmpty(formattedWithoutPrefix))
            return "";
        return formattedWithoutPrefix;
    }

    /**
     * Throws IllegalArgumentException when countryIsoCode is null or empty.
     */
    public PhoneNumberFormatter(Context context, String countryIsoCode, int countryCallingCode) {
        super();
        if (countryIsoCode == null || countryIsoCode.length() == 0) {
            throw new IllegalArgumentException();
        }
        phoneUtil = PhoneNumberUtil.createInstance(context);
        countryCode = countryCallingCode;
        asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(countryIsoCode);
        asYouTypeFormatter.clear();
        if (editable != null) {
            replacingText = true;
            String contents = PhoneNumberUtil.normalizeDigitsOnly(editable);
            editable.replace(0, editable.length(), contents, 0, contents.length());
            replacingText = false;
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // Once either change callback sets pendingReformat, formatting stays off, and the flag
        // clears only when the field becomes empty.
        if (pendingReformat) {
            if (s.length() != 0) {
                pendingReformat = true;
            } else {
                pendingReformat = false;
            }
            return;
        }
        // s.replace below re-enters all three callbacks; this flag makes them ignore that change.
        if (selfChanging) {
            return;
        }
        String curText = s.toString();
        int selectionStart = Selection.getSelectionEnd(s);
        // Cursor at the end counts as typing at the end, and the cursor then goes to the end of
        // the formatted text.
        boolean textWasAppended = selectionStart == s.length();
        String formattedValue = format(s);
        int newCursorPosition = selectionStart;
        if (!formattedValue.equals(curText)) {
            if (!textWasAppended) {
                int digitsBeforeCursor = 0;
                // Example: raw "2079" with the cursor at 2 gives 2 digits before it. In "20 79"
                // the cursor goes to index 2, right after "0".
                for (int i = 0; i < s.length() && i < selectionStart; i++) {
                    if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                        digitsBeforeCursor += 1;
                    }
                }
                // place the cursor after the same number of non-separators in the formatted text
                int charsSeen = 0;
                newCursorPosition = 0;
                for (int i = 0; i < formattedValue.length(); i++) {
                    if (charsSeen == digitsBeforeCursor) {
                        newCursorPosition = i;
                        break;
                    }
                    if (PhoneNumberUtils.isNonSeparator(formattedValue.charAt(i))) {
                        charsSeen += 1;
                    }
                }
            } else {
                newCursorPosition = formattedValue.length();
            }
        }
        if (!textWasAppended) {
            // Steps the cursor left past separators but never below index 1.
            while (newCursorPosition - 1 > 0) {
                if (PhoneNumberUtils.isNonSeparator(formattedValue.charAt(newCursorPosition - 1))) {
                    break;
                } else {
                    newCursorPosition--;
                }
            }
        }
        // Any exception from replacing the text or moving the cursor is printed and swallowed.
        try {
            selfChanging = true;
            s.replace(0, s.length(), formattedValue, 0, formattedValue.length());
            selfChanging = false;
            editable = s;
            Selection.setSelection(s, newCursorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (selfChanging) {
            return;
        }
        if (pendingReformat) {
            return;
        }
        // A removal that includes matching characters turns formatting off, except during
        // replacingText.
        if (count > 0 && hasDigitsIn(s, start, count)) {
            if (replacingText) {
                return;
            }
            pendingReformat = true;
            asYouTypeFormatter.clear();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (selfChanging) {
            return;
        }
        if (pendingReformat) {
            return;
        }
        if (count > 0 && hasDigitsIn(s, start, count)) {
            pendingReformat = true;
            asYouTypeFormatter.clear();
        }
    }

    /**
     * Returns true once any char in [start, start+count) fails isNonSeparator. Requires
     * start+count <= s.length().
     */
    public final boolean hasDigitsIn(CharSequence s, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
