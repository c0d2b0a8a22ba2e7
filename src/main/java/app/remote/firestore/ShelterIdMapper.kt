/*
 * Extracts the shelterId string from the claimShelterCode function's map result; a missing key or
 * a non-string value yields null rather than an error.
 */
package app.remote.firestore

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

object ShelterIdMapper : Continuation<HttpsCallableResult?, String?> {
    override fun then(task: Task<HttpsCallableResult?>): String? {
        val result = task.result
        val data: HashMap<String, Any> = result?.data as HashMap<String, Any>
        return data["shelterId"] as? String
    }
}
