package app.remote.firestore

import com.google.android.gms.tasks.OnFailureListener

// Define a listener for failure scenario
class RoleUpdateFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Forwards the role-update failure unchanged.
        this.onFailure.invoke(exception)
    }
}
