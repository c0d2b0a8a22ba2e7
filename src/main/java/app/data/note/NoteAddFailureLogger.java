package app.data.note;

import kotlin.jvm.functions.Function1;

/**
 * Logs a failed document add and then passes the exception to the callback.
 */
public final class NoteAddFailureLogger implements e.f.a.a.k.e_2 {
    public final Function1 onFailure;

    @Override
    public final void a(Exception exception) {
        app.log.Log.debug("Error adding document");
        // getMessage may return null, and that null is what gets logged.
        app.log.Log.error(exception.getMessage());
        onFailure.invoke(exception);
    }

    public NoteAddFailureLogger(Function1 onFailure) {
        this.onFailure = onFailure;
    }
}
