/*
 * Sorts OutputModel values by date, later first, since the second's date is compared against the
 * first's; null dates go last.
 */
package app.data.medication;

import com.tordavik.cages.data.models.OutputModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OutputDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((OutputModel) second).getDate(), ((OutputModel) first).getDate());
    }
}
