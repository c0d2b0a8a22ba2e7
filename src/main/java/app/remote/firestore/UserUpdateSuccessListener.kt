package app.remote.firestore

import e.f.a.a.k.f

// Define a listener for success scenario
class UserUpdateSuccessListener(private val onSuccess: () -> Unit) : f<Void?> {
    /**
     * Drops the Void result and signals that the save finished.
     */
    override fun a(result: Void?) {
        onSuccess()
    }
}
