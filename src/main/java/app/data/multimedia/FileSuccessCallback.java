/*
 * Adapts a Firebase Storage file download success to a Kotlin callback that receives a File.
 */
package app.data.multimedia;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Passes the target file on once the task succeeds.
 **/
public final class FileSuccessCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;
    public final File file;

    @Override
    public void onSuccess(Object result) {
        // The snapshot only passes the cast; the callback gets the File stored at construction,
        // not anything read from the snapshot.
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot it = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) result;
        this.callback.invoke(this.file);
    }

    public FileSuccessCallback(Function1 callback, File file) {
        this.callback = callback;
        this.file = file;
    }
}
