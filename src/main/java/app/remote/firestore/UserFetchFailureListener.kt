package app.remote.firestore

import app.log.Log
import e.f.a.a.k.e_2

// Define a listener for failure scenario
class UserFetchFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    override fun a(e: Exception) {
        // Logs the failure, then forwards it unchanged.
        Log.error("On Fail get User ... ", e)
        onFailure(e)
    }
}
