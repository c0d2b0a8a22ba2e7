package app.remote.firestore

import e.f.a.a.k.e_2

// Define a listener for failure scenario
class UserUpdateFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    /**
     * Forwards the save failure unchanged.
     */
    override fun a(exception: Exception) {
        onFailure(exception)
    }
}
