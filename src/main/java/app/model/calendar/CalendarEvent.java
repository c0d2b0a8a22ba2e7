package app.model.calendar;

import java.util.Calendar;
import java.util.List;

/**
 * Read-only view of an event for calendar display, with dates as Calendar objects.
 */
public interface CalendarEvent {
    String category();

    String colour();

    Calendar endDate();

    String location();

    String notes();

    String ownerName();

    List<Calendar> reminderDates();

    long getRepeatInterval();

    Calendar startDate();

    String subtitle();

    String timeText();

    String getTitle();
}
