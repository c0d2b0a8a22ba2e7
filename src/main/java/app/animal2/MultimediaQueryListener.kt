package app.animal2

import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.PetMultimedia
import e.f.a.a.k.f

class MultimediaQueryListener<TResult>(val callback: (MutableList<PetMultimedia>) -> Unit): f<TResult> {

    override fun a(p: TResult) {
        p as QuerySnapshot
        val multimedia = arrayListOf<PetMultimedia>()
        for (snapshot in p) {
            snapshot.a(PetMultimedia::class.java)?.let {
                // The document id is copied into uuid because it is not part of the mapped fields.
                it.uuid = snapshot.c()
                multimedia.add(it)
            }
        }
        // The callback always fires, with an empty list when no snapshot maps to an object.
        callback(multimedia)
    }

}
