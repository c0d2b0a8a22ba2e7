/*
 * Converts a successful Firestore query into a list of PetAppointment in the snapshot's iteration
 * order and delivers it to a Kotlin callback once.
 */
package app.data.appointment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.tordavik.cages.data.models.PetAppointment;
import com.tordavik.cages.data.models.PetAppointmentKt;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PetAppointmentListConverter<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;

    // Parse each snapshot document into a PetAppointment, skipping those that fail.
    @Override
    public void onSuccess(Object result) {
        // The result must be a QuerySnapshot; any other type fails the cast at runtime.
        QuerySnapshot items = (QuerySnapshot) result;
        List appointments = new ArrayList();
        QuerySnapshot source = items;
        // destination aliases appointments and source aliases items, so every add goes into the
        // list that the callback later receives.
        List destination = appointments;
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            DocumentSnapshot document = (DocumentSnapshot) iterator.next();
            PetAppointment appointment = PetAppointmentKt.toPetAppointment(document);
            if (appointment != null) {
                destination.add(appointment);
            }
        }

        // Invoked even if the list is empty: two documents that both convert to null yield an
        // empty list, not a skipped callback.
        this.callback.invoke(appointments);
    }

    public PetAppointmentListConverter(Function1 callback) {
        this.callback = callback;
    }
}
