/*
 * Passes the exception of a failed Firestore task straight to the caller's callback.
 */
package app.data.medications

import com.google.android.gms.tasks.OnFailureListener

class ActivityFetchFailureListener(
    private val callback: (Throwable) -> Unit
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback(exception)
    }
}
