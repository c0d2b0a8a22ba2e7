/*
 * Orders medications by start date in ascending order using compareValues, which ranks null
 * lowest, so medications lacking a start date come first.
 */
package app.data.medications;

import com.tordavik.cages.data.models.MedicationModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MedicationStartDateComparator<T> implements Comparator<T> {

    // Earliest start date first
    @Override
    public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((MedicationModel)first).getStartDate(), ((MedicationModel)second).getStartDate());
   }
}
