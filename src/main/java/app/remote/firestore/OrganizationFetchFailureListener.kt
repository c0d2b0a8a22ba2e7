package app.remote.firestore

import app.log.Log
import e.f.a.a.k.e_2

class OrganizationFetchFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    override fun a(e: Exception) {
        // Logged under the same text as the user-fetch failure, so the two cannot be told apart in
        // logs.
        Log.error("On Fail get User ... ", e)
        // Forwards the fetch failure unchanged.
        onFailure(e)
    }
}
