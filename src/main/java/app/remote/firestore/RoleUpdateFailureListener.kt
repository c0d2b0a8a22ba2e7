package app.remote.firestore

import e.f.a.a.k.e_2

// Define a listener for failure scenario
class RoleUpdateFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    override fun a(exception: Exception) {
        // Forwards the role-update failure unchanged.
        onFailure(exception)
    }
}
