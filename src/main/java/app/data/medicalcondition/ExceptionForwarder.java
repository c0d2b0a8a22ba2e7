package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener forwarding the exception to the callback without change.
 */
public final class ExceptionForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(it);
    }

    public ExceptionForwarder(Function1 callback) {
        this.callback = callback;
    }
}
