/*
 * Passes a failed pending-organization write's exception straight to the caller's onFailure
 * callback, unchanged.
 */
package app.remote.firestore

import com.google.android.gms.tasks.OnFailureListener

class PendingOrganizationFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        this.onFailure.invoke(e)
    }
}
