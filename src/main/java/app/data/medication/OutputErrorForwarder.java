/*
 * Forwards a failed task's exception, unchanged, to a one-argument Kotlin callback so the handler
 * gets the original exception object.
 */
package app.data.medication;

import kotlin.jvm.functions.Function1;

public final class OutputErrorForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public OutputErrorForwarder(Function1 callback) {
        this.callback = callback;
    }
}
