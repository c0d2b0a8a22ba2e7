/*
 * On a failed task, prints the stack trace, deletes the file held since construction, then
 * forwards the exception to the callback.
 */
package app.data.multimedia;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileDeleteFailureCallback implements com.google.android.gms.tasks.OnFailureListener {
    public final File file;
    public final Function1 onFailure;

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
        // Runs before the callback, so the handler sees the file already removed; delete() reports
        // failure by returning false.
        this.file.delete();
        this.onFailure.invoke(exception);
    }

    public FileDeleteFailureCallback(File file, Function1 onFailure) {
        this.file = file;
        this.onFailure = onFailure;
    }
}
