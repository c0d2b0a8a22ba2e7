package app.remote.firestore

import com.google.android.gms.tasks.OnFailureListener

// Define a listener for failure scenario
class UserUpdateFailureListener(private val onFailure: (Throwable) -> Unit) : OnFailureListener {
    /**
     * Forwards the save failure unchanged.
     */
    override fun onFailure(exception: Exception) {
        onFailure.invoke(exception)
    }
}
