/*
 * Bridges a failed Task to a Kotlin function: the exception handed to onFailure is passed on as it
 * is to the stored callback.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class IncidentsExceptionListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        Function1 handler = this.callback;
        handler.invoke(it);
    }

    public IncidentsExceptionListener(Function1 callback) {
        this.callback = callback;
    }
}
