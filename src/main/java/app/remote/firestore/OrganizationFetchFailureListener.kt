/*
 * Logs a failed organization or shelter fetch, then passes the same exception to the caller's
 * onFailure.
 */
package app.remote.firestore

import app.log.Log
import com.google.android.gms.tasks.OnFailureListener

class OrganizationFetchFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.error("On Fail get User ... ", e)
        onFailure.invoke(e)
    }
}
