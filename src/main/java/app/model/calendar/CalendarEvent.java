/*
 * Read-only calendar entry: start, end and reminder dates, a repeat interval, and display strings
 * such as title, location and notes.
 */
package app.model.calendar;

import java.util.Calendar;
import java.util.List;

public interface CalendarEvent {
    String getCategory();

    String getColour();

    Calendar getEndDate();

    String getLocation();

    String getNotes();

    String getOwnerName();

    List<Calendar> getReminderDates();

    long getRepeatInterval();

    Calendar getStartDate();

    String getSubtitle();

    String getTimeText();

    String getTitle();
}
