package app.remote.firestore

import e.f.a.a.k.d
import e.f.a.a.k.h

class ShelterCodeClaimListener(
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : d<String> {
    override fun a(task: h<String>) {
        // A failed task with no exception still reaches onFailure, wrapped in a plain Exception.
        if (task.e()) {
            // Holds the shelterId that ShelterIdMapper extracted.
            val result = task.b()
            onSuccess(result)
        } else {
            val exception = task.a() ?: Exception()
            onFailure(exception)
        }
    }
}
