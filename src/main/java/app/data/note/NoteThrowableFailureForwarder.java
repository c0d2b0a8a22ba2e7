/*
 * On task failure, calls the callback with a new Throwable that has no message or cause, in place
 * of the task's exception.
 */
package app.data.note;

import kotlin.jvm.functions.Function1;

public final class NoteThrowableFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(new Throwable());
    }

    public NoteThrowableFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
