/*
 * Converts a successful Firestore query into a list of PetAppointment, dropping documents whose
 * conversion returns null, and passes the list to a Kotlin callback.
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

public final class PetAppointmentsResultCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;

    @Override
    public void onSuccess(Object result) {
        // A result that is not a QuerySnapshot throws ClassCastException here, before the callback
        // runs.
        QuerySnapshot documents = (QuerySnapshot) result;
        List appointments = new ArrayList();
        Iterator iterator = documents.iterator();

        while (iterator.hasNext()) {
            DocumentSnapshot it = (DocumentSnapshot) iterator.next();
            PetAppointment appointment = PetAppointmentKt.toPetAppointment(it);
            if (appointment != null) {
                appointments.add(appointment);
            }
        }

        // The callback always gets a list: two documents both converting to null give an empty
        // one.
        this.callback.invoke(appointments);
    }

    public PetAppointmentsResultCallback(Function1 callback) {
        this.callback = callback;
    }
}
