/*
 * On a failed task, writes a fixed debug line and the exception's message to the app log, then
 * passes the exception to the callback.
 */
package app.data.note;

import kotlin.jvm.functions.Function1;

public final class NoteAddErrorLogger implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 onFailure;

    @Override
    public final void onFailure(Exception exception) {
        app.log.Log.debug("Error adding document");
        app.log.Log.error(exception.getMessage());
        this.onFailure.invoke(exception);
    }

    public NoteAddErrorLogger(Function1 onFailure) {
        this.onFailure = onFailure;
    }
}
