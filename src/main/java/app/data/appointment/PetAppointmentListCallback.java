package app.data.appointment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.tordavik.cages.data.models.PetAppointment;
import com.tordavik.cages.data.models.PetAppointmentKt;

import e.f.c.p.y;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Turns a query result into a list of PetAppointment for the callback.
 */
public final class PetAppointmentListCallback<TResult> implements e.f.a.a.k.f {
    public final Function1 callback;

    // Parse each snapshot document into a PetAppointment, skipping those that fail.
    @Override
    public void a(Object result) {
        // The result must be a y; any other type fails the cast at runtime.
        y value = (y) result;
        List appointments = new ArrayList();
        y source = value;
        List destination = appointments;
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            DocumentSnapshot document = (DocumentSnapshot) iterator.next();
            PetAppointment appointment = PetAppointmentKt.toPetAppointment(document);
            // A document that converts to null is skipped, so one bad document never fails the
            // whole list.
            if (appointment != null) {
                destination.add(appointment);
            }
        }

        // The callback always runs, even when the list is empty.
        this.callback.invoke(appointments);
    }

    public PetAppointmentListCallback(Function1 callback) {
        this.callback = callback;
    }
}
