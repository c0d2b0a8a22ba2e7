package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

/**
 * Reports the failure as a new, empty throwable; the exception itself is dropped.
 **/
public final class ThrowableFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception exception) {
        // A fresh Throwable is created on every failure, whatever the exception was.
        callback.invoke(new Throwable());
    }

    public ThrowableFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
