package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener that hands the task's exception unchanged to the callback, nothing added or
 * logged.
 */
public final class FailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(it);
    }

    public FailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
