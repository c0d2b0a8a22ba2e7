/*
 * Signals a completed pending-organization write by calling onSuccess; the Void result carries
 * nothing.
 */
package app.remote.firestore

import com.google.android.gms.tasks.OnSuccessListener

class PendingOrganizationSuccessListener(private val onSuccess: () -> Unit) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        onSuccess()
    }
}
