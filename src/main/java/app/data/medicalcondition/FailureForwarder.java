/*
 * Hands a failed task's exception straight to a one-argument Kotlin callback; the exception object
 * reaches the handler unchanged.
 */
package app.data.medicalcondition;

import kotlin.jvm.functions.Function1;

public final class FailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public FailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
