package app.data.note;

import kotlin.jvm.functions.Function1;

/**
 * Reports a failure as a new empty Throwable; the original exception is dropped.
 */
public final class NoteThrowableFailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(new Throwable());
    }

    public NoteThrowableFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
