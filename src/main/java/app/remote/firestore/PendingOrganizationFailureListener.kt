package app.remote.firestore

import e.f.a.a.k.e_2

/**
 * Passes the write's exception straight to onFailure.
 */
class PendingOrganizationFailureListener(private val onFailure: (Throwable) -> Unit) : e_2 {
    override fun a(e: Exception) {
        onFailure(e)
    }
}
