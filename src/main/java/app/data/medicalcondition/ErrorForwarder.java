/*
 * Passes a failed task's exception unchanged to a one-argument Kotlin callback, so the handler
 * receives the original exception object.
 */
package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

public final class ErrorForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public ErrorForwarder(Function1 callback) {
        this.callback = callback;
    }
}
