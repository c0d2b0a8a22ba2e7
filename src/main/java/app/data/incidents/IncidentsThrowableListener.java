/*
 * Bridges a Task failure to a Kotlin callback that receives a fresh Throwable lacking message and
 * cause, so the reported exception's details go no further.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class IncidentsThrowableListener implements OnFailureListener {

    public final Function1 callback;

    // Reports a generic Throwable rather than the original exception
    @Override
    public final void onFailure(Exception exception) {
        Function1 handler = this.callback;
        handler.invoke(new Throwable());
    }

    public IncidentsThrowableListener(Function1 callback) {
        this.callback = callback;
    }
}
