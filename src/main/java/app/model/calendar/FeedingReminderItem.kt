/*
 * Presents an animal's feeding times as a CalendarEvent, taking its texts from string resources
 * and its category from the animal's uuid. Reminder dates come from parsing each feedings entry,
 * and the event repeats daily with no start date.
 */
package app.model.calendar

import android.content.Context
import app.ui.ViewUtils
import com.tordavik.cages.data.models.AnimalModel
import java.util.Calendar
import java.util.Locale

class FeedingReminderItem(
    val animal: AnimalModel,
    val context: Context,
    val tag: String
) : CalendarEvent {

    override fun getLocation() = animal.uuid

    override fun getTimeText() = tag

    override fun getColour() =
        String.format(context.getString(com.tordavik.cages.alarm.R.string.feedings_notification), animal.name)

    /**
     * This uses the first medications_period entry, which MedicationReminderItem maps to a one-day
     * interval.
     */
    override fun getOwnerName() = context.resources.getStringArray(com.tordavik.cages.alarm.R.array.medications_period)[0].lowercase(Locale.getDefault())

    /**
     * A null feedings list gives an empty list. Each entry is parsed by ViewUtils.parseDate into
     * its own Calendar.
     */
    override fun getReminderDates() = ArrayList<Calendar>().apply {
        animal.feedings?.forEach {
            val date = ViewUtils.parseDate(it)
            this.add(Calendar.getInstance().apply { time = date })
        }
    }

    override fun getTitle() =
        String.format(context.getString(com.tordavik.cages.alarm.R.string.status_feedings_time), animal.name)

    override fun getNotes() : String {
        return animal.url ?: ""
    }

    override fun getCategory() = "FEEDING_${animal.uuid}"

    override fun getEndDate() : Calendar {
        return Calendar.getInstance()
    }

    override fun getSubtitle(): String {
        return "FEEDING_"
    }

    override fun getStartDate(): Calendar? {
        return null
    }

    override fun getRepeatInterval() : Long {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        return 24 * 60 * 60 * 1000L
    }

}
