/*
 * On task failure, invokes the callback with a newly created Throwable that has no message or
 * cause, so the task's exception is not passed on.
 */
package app.data.medication;

import kotlin.jvm.functions.Function1;

public final class OutputThrowableFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(new Throwable());
    }

    public OutputThrowableFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
