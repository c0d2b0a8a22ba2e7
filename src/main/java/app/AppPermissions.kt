package app

import app.resources.AnalyticsTracker

/**
 * The runtime permissions the app asks for once a user is signed in: those of the device-calendar
 * sync (request code 1122).
 */
object AppPermissions {
    /**
     * The same array gates the device-calendar writes in SavedAppointmentAction, so both follow
     * one grant.
     */
    @JvmField
    val required: Array<String> = AnalyticsTracker.flag
}
