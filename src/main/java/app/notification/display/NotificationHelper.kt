/*
 * Builds and posts one ongoing, maximum-priority notification whose large icon, title and text
 * come from the mutable properties. Callers set iconResId, contentTitle and contentText first and
 * then call showNotification. That call decodes the icon and makes a tap open AuthActivity. On
 * Android O and later it also registers the default channel before posting.
 */
package app.notification.display

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity

import app.log.printLog

class NotificationHelper(private val context: Context) {

    /**
     * Zero means no custom large icon was given, so showNotification decodes the default mipmap
     * instead.
     */
    var iconResId = 0
    var contentTitle: String? = null
    var contentText: String? = null

    fun showNotification() {

        val icon = if (iconResId != 0) BitmapFactory.decodeResource(context.resources, iconResId)
        else BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notification_default)

        val i = Intent(context, AuthActivity :: class.java)
        val pi = PendingIntent.getActivity(context, 0, i, 0)

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val nb = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setChannelId(context.getString(R.string.default_notification_channel_id))
            .setContentIntent(pi)
        // A failure while setting the large icon is only logged, so the notification is still
        // posted without it.
        try { nb.setLargeIcon(icon) }
        catch (e: Exception) { e.printLog()  }
        // Sound (default stream, and from Lollipop sonification/notification audio attributes) and
        // vibration are set before build(); below Android O they decide sound and vibration.
        nb.setSound(sound)

        nb.setVibrate(longArrayOf(300, 300))

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel whose id is already registered keeps
        // the user's settings for it, so calling this on every post does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val nc = NotificationChannel(context.getString(R.string.default_notification_channel_id), context.getString(R.string.app_name), importance)
            nc.setShowBadge(true)
            nc.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            nm.createNotificationChannel(nc)
        }
        // The notification id is the current time in milliseconds cut down to Int, so each call
        // posts a new notification instead of replacing the last one.
        val m = (System.currentTimeMillis()).toInt()
        nm.notify(m, nb.build())
    }

}
