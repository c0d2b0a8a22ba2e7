package app.remote.firestore

import e.f.a.a.k.b
import e.f.a.a.k.h
import e.f.c.q.n

object ShelterIdMapper : b<n?, String> {
    override fun a(task: h<n?>): String? {
        val result = task.b()
        // Assumes the function returns a map; a null result or one of another type throws here.
        val data: HashMap<String, Any> = result?.a as HashMap<String, Any>
        return data["shelterId"] as? String
    }
}
