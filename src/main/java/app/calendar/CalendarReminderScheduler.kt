/*
 * Writes pet appointments into the device calendar through the CalendarContract provider. addEvent
 * first deletes any event that carries the same derived UID. It then builds the title and start
 * time from the appointment, inserts the event into a visible calendar chosen by
 * getPrimaryCalendarId, and attaches two alert reminders through addReminder. Events are matched
 * across calls by AppHelpers.uuidToLong of the appointment uuid, stored in UID_2445, which is also
 * the value removeEvent deletes by. Exceptions inside addEvent and addReminder are logged and not
 * rethrown.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import timber.log.Timber
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * No runtime calendar permission check is made in this class; the MissingPermission lint warning
 * is suppressed instead.
 */
@SuppressLint("MissingPermission")
class CalendarReminderScheduler(val context: Context, val appointmentStore: VitalsRepository) : ListenerContract {

    /**
     * Resolved once at construction and applied to every event this instance inserts.
     */
    val eventColor: Int = ContextCompat.getColor(context, R.color.colorAccent)

    override fun addEvent(appointment: PetAppointment, animalName: String?) {
        try {
            // This call sits inside the try, so if the delete throws, the insert below is skipped
            // as well.
            removeEvent(appointment.uuid)   // to prevent duplicates

            val contentResolver = context.contentResolver

            // Seconds and milliseconds are zeroed, so a start of 10:30:45.123 becomes
            // 10:30:00.000.
            val calendar = GregorianCalendar.getInstance().apply {
                time = appointment.time.toDate()
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // event id
            val eventId = AppHelpers.uuidToLong(appointment.uuid)
            Timber.d("--- addReminders addCalendarEvent eventID: $eventId")

            // title
            val titleFormat = context.getString(R.string.calendar_title)
            val type = if (appointment.typeTitle.isNullOrEmpty()) context.getString(R.string.str_appointment) else appointment.typeTitle
            // The store's animal is consulted only when animalName is null, and an empty string is
            // used when neither gives a name.
            val animal = animalName ?: (appointmentStore as PetMediaStore).animal?.name ?: ""
            val date = AppHelpers.formatDate(appointment.time.toDate())
            val place = appointment.location ?: ""
            // The format receives its arguments in the order type, animal, place, date.
            val title = String.format(titleFormat, type, animal, place, date)

            // event values
            val values = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, calendar.timeInMillis) // start time
                // DTEND equals DTSTART, so the event has zero duration.
                put(CalendarContract.Events.DTEND, calendar.timeInMillis) // end time
                put(CalendarContract.Events.TITLE, title)
                // Yields 0 when no visible calendar is found.
                put(CalendarContract.Events.CALENDAR_ID, getPrimaryCalendarId(contentResolver))
                put(CalendarContract.Events.DESCRIPTION, "Pet Planner")
                put(CalendarContract.Events.EVENT_COLOR, eventColor)
                put(CalendarContract.Events.EVENT_TIMEZONE, calendar.timeZone.id)  // current time zone
                // removeEvent matches on this same derived value, so both must derive it from the
                // same uuid with AppHelpers.uuidToLong.
                put(CalendarContract.Events.UID_2445, eventId)  // unique identifier
            }

            // The provider returns the URI of the new row, whose last path segment is the row id
            // that reminders reference; if that segment is missing or not numeric, no reminders
            // are added.
            contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)?.let { uri ->
                uri.lastPathSegment?.toLongOrNull()?.let { eventID ->
                    val calEventID = eventID.toLong()
                    // Two alerts are added, one 60 minutes and one 1 minute before the start.
                    addReminder(contentResolver, calEventID, 60)
                    addReminder(contentResolver, calEventID, 1)
                }
            }
        } catch (e: Exception) {
            Timber.i("--- addReminders addCalendarEvent Exception: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Deletes by the uid2445 column rather than by row id, so events are found from the
     * appointment uuid alone; deleting zero rows is not an error, and exceptions here are not
     * caught.
     */
    override fun removeEvent(uuid: String) {
        val contentResolver = context.contentResolver
        // Use the URI for deleting specific events
        // convert the uuid to its numeric event id, then to string
        val selectionArgs = arrayOf(AppHelpers.uuidToLong(uuid).toString())
        contentResolver.delete(CalendarContract.Events.CONTENT_URI, "uid2445=?", selectionArgs)
    }

    /**
     * Inserts a single alert reminder that fires the given number of minutes before the start of
     * the event with row id eventId.
     */
    fun addReminder(resolver: ContentResolver, eventId: Long, minutes: Int) {
        try {
            val values = ContentValues().apply {
                put(CalendarContract.Reminders.MINUTES, minutes)
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
            CalendarContract.Reminders.query(resolver, eventId, arrayOf(CalendarContract.Reminders.MINUTES)).close()
        } catch (e: Exception) {
            Timber.i("--- addReminders addReminders Exception: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Returns the _ID of the lowest-id visible primary calendar, otherwise the lowest-id visible
     * calendar, otherwise 0; the other projected columns are read only for the log line.
     */
    fun getPrimaryCalendarId(resolver: ContentResolver): Long {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.SYNC_EVENTS,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )

        var cursor: Cursor? = resolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            "${CalendarContract.Calendars.VISIBLE}=1 AND ${CalendarContract.Calendars.IS_PRIMARY}=1",
            null,
            "${CalendarContract.Calendars._ID} ASC"
        )
        
        // A null cursor skips the fallback query and ends at the 0 default.
        if (cursor != null && cursor.count <= 0) {
            // If there are no primary calendars, get the first visible one.
            cursor.close()
            cursor = resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                "${CalendarContract.Calendars.VISIBLE}=1",
                null,
                "${CalendarContract.Calendars._ID} ASC"
            )
        }
        
        if (cursor != null && cursor.moveToFirst()) {

            // These indices follow the order of the projection array.
            val idCalendar = 0
            val nameCalendar = 1
            val numEntries = 2
            val accountCalendar = 3

            val calName = cursor.getColumnIndex(projection[nameCalendar]).let { cursor.getString(it) }
            val calId = cursor.getColumnIndex(projection[idCalendar]).let { cursor.getString(it) }
            val calSyncEvents = cursor.getColumnIndex(projection[numEntries]).let { cursor.getInt(it) }
            val calAccount = cursor.getColumnIndex(projection[accountCalendar]).let { cursor.getString(it) }

            Timber.d("--- addReminders getPrimaryCalendar id: $calId  |||  calName: $calName  |||  syncEvents: $calSyncEvents  |||  ownerAccount: $calAccount")

            cursor.close()
            // _ID is read as a string and parsed to a Long after the cursor is closed.
            return calId.toLong()
        }

        // Reached when the cursor is null or has no rows; an open cursor is closed here.
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
        // Return a default when no calendar is found
        return 0L
    }

}
