/*
 * Answers the app's CalendarContract calls by taking the first path segment of each URI as a table
 * name and passing the call on to SQLite. So Events.CONTENT_URI reaches events and
 * Reminders.CONTENT_URI reaches reminders. install has to run before the app writes events, and
 * events reads them back with each event's reminder minutes.
 */
package app.appts

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * Stands in for the device's calendar provider, which Robolectric does not have: the calendars,
 * events and reminders tables of CalendarContract in an in-memory database, with one visible
 * primary calendar. Registered for the test only ([install]).
 */
class CalendarStandIn : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each new provider, and so each install,
        // starts with only the rows onCreate adds.
        db = SQLiteDatabase.create(null)
        // The columns use CalendarContract's own column names, so ContentValues built by the app
        // insert as they are; uid2445 is the name behind Events.UID_2445.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, sync_events INTEGER, ownerAccount TEXT, visible INTEGER, isPrimary INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventColor INTEGER, eventTimezone TEXT, uid2445 TEXT)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)")
        // Adds one calendar with _id 3 that is visible, primary and synced; PetAppointmentsTest
        // expects saved events to carry this id.
        db.execSQL("INSERT INTO calendars VALUES (3, 'Jo', 1, 'jo@example.com', 1, 1)")
        return true
    }

    /**
     * Only the first segment counts, so a row id in a URI such as events/5 is not applied; rows
     * are picked by the selection alone.
     */
    private fun table(uri: Uri) = uri.pathSegments[0]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, order)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = db.delete(table(uri), selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        db.update(table(uri), values, selection, args)

    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): CalendarStandIn = Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY)

        /** The device calendar's events as the app's ContentResolver reads them: title, description, calendar, uid and reminder minutes. */
        fun events(resolver: ContentResolver): List<Event> {
            val events = mutableListOf<Event>()
            // A null projection returns every column. A null cursor fails the test at !!, and use
            // closes the cursor.
            resolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { c ->
                while (c.moveToNext()) {
                    val id = c.getLong(c.getColumnIndexOrThrow("_id"))
                    val minutes = mutableListOf<Int>()
                    // Reminders.query comes back through this provider's query on reminders with
                    // an event_id selection. No sort order is given, so the minutes follow the
                    // order in which SQLite returns the rows.
                    CalendarContract.Reminders.query(resolver, id, arrayOf(CalendarContract.Reminders.MINUTES)).use { r ->
                        while (r.moveToNext()) minutes.add(r.getInt(0))
                    }
                    events.add(Event(c.getString(c.getColumnIndexOrThrow("title")), c.getString(c.getColumnIndexOrThrow("description")),
                        c.getLong(c.getColumnIndexOrThrow("calendar_id")), c.getString(c.getColumnIndexOrThrow("uid2445")), minutes))
                }
            }
            return events
        }
    }

    /**
     * Events is a data class, so lists of events compare by value in assertEquals, including the
     * empty list checked after a delete.
     */
    data class Event(val title: String, val description: String, val calendarId: Long, val uid: String, val reminderMinutes: List<Int>)
}
