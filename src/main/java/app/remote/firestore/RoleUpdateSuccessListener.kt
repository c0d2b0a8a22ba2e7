package app.remote.firestore

import com.google.android.gms.tasks.OnSuccessListener

// Define a listener for success scenario
class RoleUpdateSuccessListener(private val onSuccess: () -> Unit) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        // Signals that the role update finished.
        onSuccess()
    }
}
