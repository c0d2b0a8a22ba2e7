package app.animal2

import com.google.firebase.firestore.DocumentSnapshot
import app.log.Log
import e.f.a.a.k.f
import e.f.c.p.k0.t

class UserPetAddListener<TResult>(val database: AnimalRemoteSourceImpl, val petId: String, val userId: String): f<TResult> {

    override fun a(p: TResult) {
        p as DocumentSnapshot
        Log.debug("${p.c()} => ${p.b()}")
        p.b()?.let {
            // Nothing is written for a missing or empty document, or when "pets" is absent or not
            // a list.
            if (it.size > 0) {
                (it["pets"] as? MutableList<*>)?.let { pets ->
                    (pets as MutableList<String?>).let { list ->
                        if (list.none { pet -> pet == petId }) {
                            // The id is added only once, so repeated calls leave the list without
                            // duplicates.
                            list.add(petId)
                            // update the user's "pets" field with the extended list
                            val userDocument = database.firestore.a("users").b(userId)
                            // The whole extended list replaces the stored "pets" field.
                            userDocument.a(userDocument.b.f.b(t.a(1, "pets", list)))
                        }
                    }
                }
            }
        }
    }

}
