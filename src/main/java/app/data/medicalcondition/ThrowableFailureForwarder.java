package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

/**
 * Reports the failure as a new, empty throwable; the exception itself is dropped.
 **/
public final class ThrowableFailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception exception) {
        // A fresh Throwable is created on every failure, whatever the exception was.
        callback.invoke(new Throwable());
    }

    public ThrowableFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
