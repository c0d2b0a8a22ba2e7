package app.animal2

import com.google.firebase.firestore.DocumentReference
import app.log.Log
import e.f.a.a.k.f

class DocumentAddedListener<TResult>(val callback: (String) -> Unit): f<TResult> {

    override fun a(p: TResult) {
        (p as DocumentReference).let {
            Log.debug("DocumentSnapshot added with ID: " + it.c())
            // The callback gets the id of the newly added document.
            callback(it.c())
        }
    }
}
