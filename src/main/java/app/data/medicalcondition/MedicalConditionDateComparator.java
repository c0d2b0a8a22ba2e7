/*
 * Compares MedicalConditionModel entries by date with the arguments swapped; Kotlin's
 * compareValues ranks null lowest, so entries without a date sort after dated ones.
 */
package app.data.medicalcondition;

import com.tordavik.cages.data.models.MedicalConditionModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MedicalConditionDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Order the medical history entries from newest to oldest.
        return ComparisonsKt.compareValues(((MedicalConditionModel) second).getDate(), ((MedicalConditionModel) first).getDate());
    }
}
