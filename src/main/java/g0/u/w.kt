package g0.u

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The app's small activity helpers: hiding the soft keyboard and a debug log that can be switched
 * off. Component lookups go through app.util.helpers.AppHelpers.
 */
object w {
    /**
     * Hides the soft keyboard from whichever view of the activity holds the focus.
     */
    @JvmStatic fun a(activity: Activity) {
        // With nothing focused, a new View of the activity stands in, so there is always a view to
        // take a token from.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Logs message at debug level when debug is set.
     */
    @JvmStatic fun c(debug: Boolean, message: String) {
        // When debug is false nothing is logged.
        if (debug) {
            Log.d("w", message)
        }
    }
}
