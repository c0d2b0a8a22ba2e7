package app.remote.firestore

import e.e.b.a.a
import e.f.a.a.k.e_2

// Define a listener for failure scenario
class UserFetchFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    override fun a(e: Exception) {
        // Logs the failure, then forwards it unchanged.
        a.a("On Fail get User ... ", e)
        onFailure(e)
    }
}
