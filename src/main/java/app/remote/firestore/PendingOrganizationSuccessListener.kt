package app.remote.firestore

import e.f.a.a.k.f

/**
 * Adapts the success of a pending-organization write to a callback that takes no arguments.
 */
class PendingOrganizationSuccessListener(private val onSuccess: () -> Unit) : f<Void?> {
    override fun a(result: Void?) {
        onSuccess()
    }
}
