package app.data.note;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener passing the exception to the callback without change.
 */
public final class NoteFailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(it);
    }

    public NoteFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
