/*
 * Forwards a failed task's exception unchanged to the stored one-argument Kotlin callback, so the
 * handler receives the original exception object.
 */
package app.data.multimedia;

import kotlin.jvm.functions.Function1;

public final class MultimediaFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public MultimediaFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
