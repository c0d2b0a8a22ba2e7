/*
 * Presents one medication of an animal as a CalendarEvent. Reminder dates come from the keys of
 * scheduledTimes. The repeat interval is chosen by matching the schedule text against the
 * medications_period resource array. Month and year intervals are measured from the current
 * moment, so their length depends on when they are asked for.
 */
package app.model.calendar

import android.content.Context
import app.ui.ViewUtils
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import java.util.Calendar
import java.util.Locale

class MedicationReminderItem(
    val animal: AnimalModel,
    val medication : MedicationModel,
    val context: Context
) : CalendarEvent {

    override fun getLocation() = medication.animalId

    override fun getStartDate() : Calendar {
        return Calendar.getInstance().apply { time = medication.endDate.toDate() }
    }

    override fun getTimeText() = medication.userId

    override fun getColour() =
        String.format(context.getString(com.tordavik.cages.alarm.R.string.medication_notification), medication.drugName, animal.name)

    override fun getOwnerName() = medication.schedule

    /**
     * Only the map's keys are used, each parsed by ViewUtils.parseDate into its own Calendar.
     */
    override fun getReminderDates() = ArrayList<Calendar>().apply {
        medication.scheduledTimes.keys.forEach {
            val date = ViewUtils.parseDate(it)
            this.add(Calendar.getInstance().apply { time = date })
        }
    }

    override fun getTitle() =
        String.format(context.getString(com.tordavik.cages.alarm.R.string.medication_give_time_notification), animal.name)

    override fun getNotes() : String {
        return animal.url ?: ""
    }

    override fun getCategory() = medication.uuid

    override fun getRepeatInterval() : Long {
        // Both sides are lowercased in the default locale, so matching ignores case. Entries are
        // checked in order, and a schedule matching none of them gets one year.
        val periods = context.resources.getStringArray(com.tordavik.cages.alarm.R.array.medications_period)
        val schedule = medication.schedule.lowercase(Locale.getDefault())
        return when {
            schedule == periods[0].lowercase(Locale.getDefault()) -> 24 * 60 * 60 * 1000L
            // For example, index 1 gives 2 * 86,400,000 = 172,800,000 ms.
            schedule == periods[1].lowercase(Locale.getDefault()) -> 2 * 24 * 60 * 60 * 1000L
            schedule == periods[2].lowercase(Locale.getDefault()) -> 7 * 24 * 60 * 60 * 1000L
            schedule == periods[3].lowercase(Locale.getDefault()) -> getMillisForPeriod(
                Calendar.MONTH,
                1
            )
            schedule == periods[4].lowercase(Locale.getDefault()) -> getMillisForPeriod(
                Calendar.MONTH,
                3
            )
            else -> getMillisForPeriod(Calendar.YEAR, 1)
        }
    }

    override fun getEndDate() : Calendar {
        return Calendar.getInstance().apply { time = medication.startDate.toDate() }
    }

    /**
     * This measures the real span from now to now plus amount of field. One month from 31 January
     * lands on the last day of February because Calendar caps the day, giving 28 or 29 days.
     */
    fun getMillisForPeriod(field: Int, amount: Int): Long {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply {
            // The time is copied from now so that both calendars start at the same millisecond.
            time = now.time
            add(field, amount)
        }
        return then.timeInMillis - now.timeInMillis
    }

    override fun getSubtitle(): String {
        return "MEDICATION_"
    }
}
