/*
 * Compares appointment times with the arguments swapped: for times 5 and 9, compare returns
 * positive, so 9 sorts first; a null time sorts last.
 */
package appointment.list;

import com.tordavik.cages.data.models.PetAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AppointmentTimeComparator<T> implements Comparator<T> {

    // Orders appointments by time, latest first
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((PetAppointment) t2).getTime(), ((PetAppointment) t1).getTime());
    }
}
