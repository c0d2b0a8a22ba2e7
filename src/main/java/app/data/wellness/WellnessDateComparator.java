/*
 * Orders WellnessModel values newest date first by comparing b's date against a's; because
 * compareValues ranks null lowest, entries without a date come last.
 */
package app.data.wellness;

import com.tordavik.cages.data.models.WellnessModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WellnessDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((WellnessModel) b).getDate(), ((WellnessModel) a).getDate());
    }
}
