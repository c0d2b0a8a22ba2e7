/*
 * Wraps a private SharedPreferences file named mysettings for saving boolean settings;
 * constructing it also calls AnalyticsTracker.initialize.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.resources.AnalyticsTracker

class SettingsPrefs(context: Context) {

    val preferences: SharedPreferences
    init {
        AnalyticsTracker.initialize()
        preferences = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        // apply commits the change in memory at once and writes it to disk in the background.
        editor.apply()
    }

}
