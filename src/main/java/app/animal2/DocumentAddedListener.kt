package app.animal2

import com.google.firebase.firestore.DocumentReference
import e.e.b.a.a
import e.f.a.a.k.f

class DocumentAddedListener<TResult>(val callback: (String) -> Unit): f<TResult> {

    override fun a(p: TResult) {
        (p as DocumentReference).let {
            a.b("DocumentSnapshot added with ID: " + it.c())
            // The callback gets the id of the newly added document.
            callback(it.c())
        }
    }
}
