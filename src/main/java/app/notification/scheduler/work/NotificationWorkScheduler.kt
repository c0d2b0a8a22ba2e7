/*
 * Enqueues one-time WorkManager jobs that run NotificationWorker at each reminder time of a
 * DateWorkerModel, and cancels jobs by tag. Every job gets the same input Data with the level
 * tags, period type, end date, model JSON, title, message and url. Each job is tagged with its
 * time string and the current, animal and user level tags, so cancelWorkByTag can remove every job
 * for one item, animal or user in a single call. Each job's delay is the time until that
 * reminder's next occurrence.
 */
package app.notification.scheduler.work

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.gson.Gson
import com.tordavik.cages.utils.notification.worker.NotificationWorker

import app.log.log
import app.model.calendar.DateWorkerModel

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.absoluteValue

class NotificationWorkScheduler(context: Context) {

    private val workManager = WorkManager.getInstance(context)

    fun scheduleWorkers(model: DateWorkerModel) {
        log { "--- NotificationWorker createWorkers holder: $model" }

        val period: Long = model.period
        val typePeriod: String = model.typePeriod
        val times: MutableList<Calendar> = model.times
        val title: String = model.title
        val message: String = model.message
        val url: String = model.url
        val startDate: Calendar = model.startDate
        val endDate: Calendar? = model.endDate

        val currentTag: String = model.currentTag
        val animalLevelTag: String = model.animalLevelTag
        val userLevelTag: String = model.userLevelTag

        val dStr = if (endDate != null) Gson().toJson(endDate) else ""
        val mStr = Gson().toJson(model)

        // The Data is built once and shared by every request made in the loop.
        val builder = Data.Builder()
        builder.putString("WORK_TAG_CURRENT_LEVEL", currentTag)
        builder.putString("WORK_TAG_ANIMAL_LEVEL", animalLevelTag)
        builder.putString("WORK_TAG_USER_LEVEL", userLevelTag)
        builder.putString("WORK_PERIOD_TYPE", typePeriod)
        builder.putString("WORK_END_DATE", dStr)
        builder.putString("WORK_DATE_MODEL_STRING", mStr)
        builder.putString("WORK_TITLE", title)
        builder.putString("WORK_MESSAGE", message)
        builder.putString("WORK_URL", url)

        for (calendar in times) {
            log { "--- NotificationWorker create workers calendar: ${calendar.time}" }
            val today = Calendar.getInstance()
            // The end date is compared exactly as stored, with no end-of-day adjustment; continue
            // skips only this time.
            if (endDate != null && endDate.before(today)) continue
            startDate.set(Calendar.MILLISECOND, 0)
            startDate.set(Calendar.SECOND , 0)
            // As with alarms, only the clock time is kept and the date, seconds and milliseconds
            // are taken from the zeroed startDate.
            calendar.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
            calendar.set(Calendar.DATE, startDate.get(Calendar.DATE))
            calendar.set(Calendar.MILLISECOND, startDate.get(Calendar.MILLISECOND))
            calendar.set(Calendar.SECOND, startDate.get(Calendar.SECOND))

            // Move a past time forward to the next occurrence after now
            if (calendar.before(today)) calendar.timeInMillis = (calendar.timeInMillis - today.timeInMillis).absoluteValue / period * period + period + calendar.timeInMillis

            // This gap becomes the initial delay; a time 22 hours ahead gives 79200000 ms.
            val timeDiff = calendar.timeInMillis - today.timeInMillis

            log { "--- NotificationWorker create workers timeDiff: $timeDiff" }
            log(true) { "--- Notification  create title: $title ||| date: ${calendar.time}" }

            val work = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .setInputData(builder.build())
                .addTag(calendar.time.toString())
                .addTag(currentTag)
                .addTag(animalLevelTag)
                .addTag(userLevelTag)
                .build()

            // The random unique name never matches an existing job, so REPLACE never replaces
            // anything. Scheduling the same model again without first calling cancelWorkByTag
            // leaves the earlier jobs queued as well.
            workManager.enqueueUniqueWork(UUID.randomUUID().toString(), ExistingWorkPolicy.REPLACE, work)
        }

    }

    fun cancelWorkByTag (tag: String) {
        log { "--- NotificationWorker addWorkMedication cancelAllWorkByTag tag: $tag" }
        // This cancels every job carrying the tag, whichever of the three level tags it came from.
        workManager.cancelAllWorkByTag(tag)
    }

}
