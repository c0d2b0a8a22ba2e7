package com.tordavik.cages.utils.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.receiver.BootTimeReceiverBinding
import app.di.Interactor
import app.di.NotificationTask
import app.di.UserSessionHandler
import app.util.helpers.AppHelpers

/**
 * After a reboot or a change of the clock or time zone the alarms set before are gone or off:
 * re-fetches the signed-in user and schedules all of their reminders again.
 */
class BootCompleteTimeChangeReceiver : BroadcastReceiver() {

    /** Set by the receiver's component (BootTimeReceiverBinding): a UserSessionHandler. */
    lateinit var interactor: Interactor

    override fun onReceive(context: Context, intent: Intent) {
        (AppHelpers.resolveComponent(context, BootCompleteTimeChangeReceiver::class.java) as BootTimeReceiverBinding).inject(this)
        // Throws ClassCastException if the bound Interactor is not a UserSessionHandler.
        val handler = interactor as UserSessionHandler
        // Nobody signed in: there are no reminders to schedule.
        val user = handler.auth.currentUser ?: return
        // Runs on the main thread, like all of onReceive.
        NotificationTask(handler, user).run()
    }
}
