/*
 * Passes a failed task's exception straight to the stored one-argument Kotlin callback, without
 * wrapping or logging it, as the only step.
 */
package app.data.appointment;

import kotlin.jvm.functions.Function1;

public final class PetAppointmentFailureForwarder implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
        this.callback.invoke(it);
    }

    public PetAppointmentFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
