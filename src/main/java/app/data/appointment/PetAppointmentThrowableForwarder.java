/*
 * Forwards a failed task's exception, unchanged, to the stored one-argument Kotlin callback, so
 * the handler gets the original exception.
 */
package app.data.appointment;

import kotlin.jvm.functions.Function1;

public final class PetAppointmentThrowableForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public PetAppointmentThrowableForwarder(Function1 callback) {
        this.callback = callback;
    }
}
