package com.tordavik.cages.utils.notification.worker

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.model.calendar.DateWorkerModel
import app.notification.display.NotificationHelper
import com.google.gson.Gson
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * One reminder time queued by NotificationWorkScheduler: posts the notification with WORK_TITLE and
 * WORK_MESSAGE, then queues the same reminder one period (from WORK_DATE_MODEL_STRING) later, with
 * the same data and tags, unless that is after the end date's day.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val helper = NotificationHelper(applicationContext)
        helper.contentTitle = inputData.getString("WORK_TITLE")
        helper.contentText = inputData.getString("WORK_MESSAGE")
        helper.showNotification()

        // Without the model there is no period to add, so the notification already posted is the
        // last one.
        val json = inputData.getString("WORK_DATE_MODEL_STRING") ?: return Result.success()
        val model = Gson().fromJson(json, DateWorkerModel::class.java)
        // The next time is now plus one period; a period of 86,400,000 ms gives this time
        // tomorrow.
        val next = Calendar.getInstance().apply { timeInMillis += model.period }
        // The end date is moved to 23:59:59, so a time falling on the end day itself still runs.
        val endDate = model.endDate?.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // With no end date the chain goes on with no end.
        if (endDate != null && next.after(endDate)) return Result.success()

        val builder = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInitialDelay(model.period, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
        // Tags are copied so that cancelling work by tag also reaches the next one in the chain.
        tags.forEach { builder.addTag(it) }
        WorkManager.getInstance(applicationContext).enqueue(builder.build())
        return Result.success()
    }
}
