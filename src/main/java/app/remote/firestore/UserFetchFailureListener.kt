/*
 * Logs a failed user fetch with its exception, then hands that exception unchanged to the caller's
 * onFailure callback.
 */
package app.remote.firestore

import app.log.Log
import com.google.android.gms.tasks.OnFailureListener

// Define a listener for failure scenario
class UserFetchFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.error("On Fail get User ... ", e)
        this.onFailure.invoke(e)
    }
}
