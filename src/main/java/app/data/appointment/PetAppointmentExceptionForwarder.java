/*
 * Forwards the exception of a failed task as-is to a one-argument Kotlin callback, giving the
 * caller the original exception object.
 */
package app.data.appointment;

import kotlin.jvm.functions.Function1;

public final class PetAppointmentExceptionForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        callback.invoke(it);
    }

    public PetAppointmentExceptionForwarder(Function1 callback) {
        this.callback = callback;
    }
}
