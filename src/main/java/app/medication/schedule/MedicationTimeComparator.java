/*
 * Orders items by their MedicationTimeModel time, casting each argument. Kotlin's compareValues
 * sorts a null time before any non-null one.
 */
package app.medication.schedule;

import com.tordavik.cages.data.models.MedicationTimeModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MedicationTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((MedicationTimeModel) t).getTime(), ((MedicationTimeModel) t2).getTime());
    }
}
