/*
 * Sorts PetAppointment values by pet id using compareValues, which places a null id before any
 * non-null one; an element that is not a PetAppointment throws ClassCastException at the cast.
 */
package app.feature.pets.list;

import com.tordavik.cages.data.models.PetAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders appointments by pet id.
 */
public final class PetAppointmentComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((PetAppointment)a).getPetId(), ((PetAppointment)b).getPetId());
    }
}
