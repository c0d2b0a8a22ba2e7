package com.tordavik.cages.utils.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.calendar.DateWorkerModel
import app.notification.display.NotificationHelper
import app.notification.scheduler.alarm.TaskQueue
import com.google.gson.Gson

/**
 * Receives the reminder alarms that TaskQueue sets (action NOTIFICATION_ACTION, extras MODEL, the
 * reminder as JSON, and CALENDAR, the time it was set for): posts the reminder's notification and
 * sets the reminder's times again, each to its next time after now, since every alarm fires once.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.action != "NOTIFICATION_ACTION") return
        // Without the MODEL extra there is nothing to show or to set again, so nothing happens.
        val json = intent.getStringExtra("MODEL") ?: return
        val model = Gson().fromJson(json, DateWorkerModel::class.java)

        val helper = NotificationHelper(context)
        helper.contentTitle = model.title
        helper.contentText = model.message
        helper.showNotification()

        // Without this the reminder would not come again, since each alarm fires once.
        TaskQueue(context).scheduleAlarms(model)
    }
}
