package app.remote.firestore

import com.google.android.gms.tasks.OnFailureListener

// Define a listener for failure scenario
class OrganizationUpdateFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Forwards the organization-update failure unchanged.
        onFailure.invoke(exception)
    }
}
