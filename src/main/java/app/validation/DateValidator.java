/*
 * Turns a Firebase Timestamp, Calendar or Date into a Date and returns the date error's string
 * resource id when that date lies after the current time, or null otherwise.
 */
package app.validation;

import com.google.firebase.Timestamp;
import com.tordavik.cages.alarm.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Rejects a date later than now; values that are not dates pass unchecked.
 */
public final class DateValidator implements Validator {
    @Override // app.validation.Validator
    public Integer validate(Object value) {
        Date date;
        if (value instanceof Timestamp) {
            date = ((Timestamp) value).toDate();
        } else if (value instanceof Calendar) {
            date = ((Calendar) value).getTime();
        } else if (value instanceof Date) {
            date = (Date) value;
        } else {
            return null;
        }
        // Only strictly later dates fail, so a date equal to the current millisecond passes.
        if (date.getTime() > System.currentTimeMillis()) {
            return Integer.valueOf(R.string.str_date_error);
        }
        return null;
    }
}
