/*
 * Orders PetAppointment objects by their Firestore timestamp, converted to epoch milliseconds.
 * Both arguments are cast, so any other type throws ClassCastException.
 */
package app.appointments2;

import com.tordavik.cages.data.models.PetAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares two given [PetAppointment]s based on their [Date]s.
 */
public final class AppointmentTimeComparator<T> implements Comparator<T> {


    @Override
    public final int compare(T a, T b) {

        com.google.firebase.Timestamp time = ((PetAppointment)a).getTime();
        // A missing time becomes null, and compareValues puts null before any value, so
        // appointments without a time sort first.
        Long first = time != null ? time.toDate().getTime() : null;

        time = ((PetAppointment)b).getTime();
        Long second = time != null ? time.toDate().getTime() : null;

        return ComparisonsKt.compareValues(first, second);
    }

}
