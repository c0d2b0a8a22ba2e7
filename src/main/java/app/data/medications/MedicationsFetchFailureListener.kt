/*
 * Passes the exception of a failed medication fetch unchanged to the caller's callback.
 */
package app.data.medications

import com.google.android.gms.tasks.OnFailureListener

class MedicationsFetchFailureListener(
    private val callback: (Throwable) -> Unit
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback(exception)
    }
}
