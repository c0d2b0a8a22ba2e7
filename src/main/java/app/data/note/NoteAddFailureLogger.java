/*
 * Logs a fixed debug line and the exception message for a failed task, then forwards the same
 * exception object to the stored callback.
 */
package app.data.note;

import kotlin.jvm.functions.Function1;

public final class NoteAddFailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 onFailure;

    @Override
    public final void onFailure(Exception exception) {
        app.log.Log.debug("Error adding document");
        app.log.Log.error(exception.getMessage());
        onFailure.invoke(exception);
    }

    public NoteAddFailureLogger(Function1 onFailure) {
        this.onFailure = onFailure;
    }
}
