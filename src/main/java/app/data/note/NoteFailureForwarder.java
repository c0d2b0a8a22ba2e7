/*
 * Forwards a failed task's exception, unchanged, to a one-argument Kotlin callback so the handler
 * receives the original exception.
 */
package app.data.note;

import kotlin.jvm.functions.Function1;

public final class NoteFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public NoteFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
