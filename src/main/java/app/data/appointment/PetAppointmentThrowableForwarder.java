package app.data.appointment;

import kotlin.jvm.functions.Function1;

/**
 * Despite its name, this passes the original exception through, not a new Throwable.
 */
public final class PetAppointmentThrowableForwarder implements e.f.a.a.k.e_2 {
    public final Function1 callback;

    @Override
    public final void a(Exception it) {
        callback.invoke(it);
    }

    public PetAppointmentThrowableForwarder(Function1 callback) {
        this.callback = callback;
    }
}
