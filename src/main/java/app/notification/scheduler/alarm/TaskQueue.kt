/*
 * Schedules exact wake-up alarms that broadcast to NotificationReceiver for each reminder time of
 * a DateWorkerModel, and cancels feeding or medication alarms. scheduleFromModel copies a
 * CalendarEvent into a DateWorkerModel and hands it to scheduleAlarms. Each alarm's request code
 * comes from makeUnicRC on a tag plus the time's index. To cancel an alarm, the cancel methods
 * must rebuild that same code and an intent with the same action and receiver, because the system
 * matches PendingIntents without looking at extras.
 */
package app.notification.scheduler.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.gson.Gson
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.utils.broadcast_receiver.NotificationReceiver

import app.log.log
import app.model.calendar.CalendarEvent
import app.model.calendar.DateWorkerModel
import app.ui.ViewUtils.parseTime as fromLong
import app.ui.ViewUtils.makeUnicRC

import java.util.Calendar

import kotlin.math.absoluteValue

class TaskQueue(
    val context: Context
) {

    private val am: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Accept a CalendarEvent and convert it to the DateWorkerModel
    fun scheduleFromModel(model: CalendarEvent) {
        // The arguments are positional, so their order must match the DateWorkerModel constructor.
        val dateWorkerModel = DateWorkerModel(
            model.repeatInterval,
            model.ownerName,
            model.subtitle,
            model.reminderDates,
            model.endDate,
            model.startDate,
            model.category,
            model.location,
            model.timeText,
            model.title,
            model.colour,
            model.notes
        )
        scheduleAlarms(dateWorkerModel)
    }

    fun scheduleAlarms(model: DateWorkerModel) {
        log { "--- NotificationWorker createWorkers holder: $model" }
        val period  = model.period
        val times   = model.times
        val title   = model.title
        val startDate  = model.startDate
        val endDate    = model.endDate

        // The whole model is serialised once and attached to every alarm, so the receiver can
        // rebuild it from the MODEL extra.
        val mStr = Gson().toJson(model)
        times.forEachIndexed { index, calendar ->
            log { "--- NotificationWorker create workers calendar: ${calendar.time}" }
            val today = Calendar.getInstance()

            // The end date is moved to the last millisecond of its day, so times falling on the
            // end date itself are still scheduled. This changes the model's own Calendar.
            endDate?.set(Calendar.HOUR_OF_DAY, 23)
            endDate?.set(Calendar.MINUTE, 59)
            endDate?.set(Calendar.SECOND, 59)
            endDate?.set(Calendar.MILLISECOND, 999)

            // return@forEachIndexed skips only this time and goes on to the next one, like
            // continue.
            if (endDate != null && endDate.before(today)) return@forEachIndexed
            startDate.set(Calendar.MILLISECOND, 0)
            startDate.set(Calendar.SECOND, 0)
            // Only the clock time of each entry is kept; year, month, day, seconds and
            // milliseconds come from startDate. For example, 08:30 with a start of 5 March becomes
            // 5 March 08:30:00.000.
            calendar.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
            calendar.set(Calendar.DATE, startDate.get(Calendar.DATE))
            calendar.set(Calendar.MILLISECOND, startDate.get(Calendar.MILLISECOND))
            calendar.set(Calendar.SECOND, startDate.get(Calendar.SECOND))

            // Move a past time forward to the next occurrence after now
            if (calendar.before(today)) {
                // Integer division counts the whole periods missed, and one more period is added.
                // Example: period 86400000 (one day) and the time 3 days 2 hours behind now:
                // 266400000 / 86400000 = 3, so 4 days are added and the alarm lands 22 hours from
                // now.
                calendar.timeInMillis = (calendar.timeInMillis - today.timeInMillis).absoluteValue / period * period + period + calendar.timeInMillis
            }

            val timeDiff = calendar.timeInMillis - today.timeInMillis

            log { "--- NotificationWorker create workers timeDiff: $timeDiff" }

            // Calendar.after returns false for a null argument, so with no end date this check
            // never skips a time.
            if (calendar.after(endDate)) return@forEachIndexed


            val intent = Intent(
                context.applicationContext,
                NotificationReceiver::class.java
            ).apply {
                action = "NOTIFICATION_ACTION"
                putExtra("MODEL", mStr)
                // Calendar is Serializable, so it travels as a Serializable extra next to the JSON
                // model.
                putExtra("CALENDAR", calendar)
            }
            // A cancel method finds this alarm only if its own tag plus index gives the same
            // request code.
            val rc = makeUnicRC(model.currentTag + index)
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this code, so rescheduling
            // replaces the old extras rather than reusing them.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                rc,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            log(true) { "--- Notification  create title: $title ||| date: ${calendar.time} ||| requestCode: $rc" }

            log { "--- NotificationCreate create Time: ${calendar.time.log()} ||| title: $title ||| requestCode: $rc" }
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
            // devices use plain setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        }

    }

    fun cancelFeedingAlarms(model: AnimalModel) {
        log(true) {
            "--- NotificationCreate !!! clearFeedings model: ${model.name}"
        }
        val tag = "FEEDING_${model.uuid}"
        val intent = Intent(context.applicationContext, NotificationReceiver::class.java).apply {
            action = "NOTIFICATION_ACTION"
        }

        // Null feedings cancel nothing; otherwise one alarm per feeding index is cancelled with
        // the FEEDING_ tag prefix.
        model.feedings?.indices?.forEach {
            val rc = makeUnicRC(tag + it)
            val pIntent = PendingIntent.getBroadcast(
                context,
                rc,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            // A bare intent with only the action is enough here, because cancel matches on request
            // code, action and component and ignores extras.
            am.cancel(pIntent)
            log(true) {
                "--- NotificationCreate delete Time: ${model.feedings!![it].fromLong().log()} ||| requestCode: $rc"
            }
        }
    }

    fun cancelMedicationAlarms(model: MedicationModel) {
        val tag = model.uuid
        val intent = Intent(context.applicationContext, NotificationReceiver::class.java).apply {
            action = "NOTIFICATION_ACTION"
        }

        // One alarm is cancelled per key position in scheduledTimes, using the model uuid with no
        // prefix as the tag.
        model.scheduledTimes.keys.indices.forEach {
            val rc = makeUnicRC(tag + it)
            val pIntent = PendingIntent.getBroadcast(
                context,
                rc,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            am.cancel(pIntent)
        }

    }
}
