/*
 * Hands a failed task's exception straight to a one-argument Kotlin callback; the handler receives
 * the exact exception object.
 */
package app.data.medication;

import kotlin.jvm.functions.Function1;

public final class OutputFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public OutputFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
