package app.remote.firestore

import e.f.a.a.k.f

// Define a listener for success scenario
class RoleUpdateSuccessListener(private val onSuccess: () -> Unit) : f<Void?> {
    override fun a(result: Void?) {
        // Signals that the role update finished.
        onSuccess()
    }
}
