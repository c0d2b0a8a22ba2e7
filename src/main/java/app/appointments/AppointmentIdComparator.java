/*
 * Orders PetAppointment objects by pet id, not by appointment id; any other element type fails the
 * cast.
 */
package app.appointments;

import com.tordavik.cages.data.models.PetAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AppointmentIdComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        // Kotlin compareValues puts a null pet id before any non-null one.
        return ComparisonsKt.compareValues(((PetAppointment) first).getPetId(), ((PetAppointment) second).getPetId());
    }
}
