/*
 * Turns the completed shelter-code claim task into one callback: the mapped shelterId, possibly
 * null, on success, or the task's exception on failure, with a bare Exception when the task
 * carries none.
 */
package app.remote.firestore

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ShelterCodeClaimListener(
    private val onSuccess: (String?) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        if (task.isSuccessful) {
            // Holds the shelterId that ShelterIdMapper extracted; null for an unknown code.
            val result = task.result
            onSuccess(result)
        } else {
            val exception = task.exception ?: Exception()
            onFailure(exception)
        }
    }
}
