package app.data.appointment;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener passing the exception straight to the callback.
 */
public final class PetAppointmentFailureForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        this.callback.invoke(it);
    }

    public PetAppointmentFailureForwarder(Function1 callback) {
        this.callback = callback;
    }
}
