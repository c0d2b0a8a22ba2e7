package app.data.medication;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener forwarding the task's exception to the callback without change.
 */
public final class OutputFailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(it);
    }

    public OutputFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
