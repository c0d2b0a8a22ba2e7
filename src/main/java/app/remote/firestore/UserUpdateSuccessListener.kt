package app.remote.firestore

import com.google.android.gms.tasks.OnSuccessListener

// Define a listener for success scenario
class UserUpdateSuccessListener(private val onSuccess: () -> Unit) : OnSuccessListener<Void?> {
    /**
     * Drops the Void result and signals that the save finished.
     */
    override fun onSuccess(result: Void?) {
        onSuccess()
    }
}
