/*
 * Compares incidents by date with the arguments swapped, giving descending order; compareValues
 * ranks null lowest, so dateless incidents sort last.
 */
package app.data.incidents;

import com.tordavik.cages.data.models.IncidentModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class IncidentDateComparator<T> implements Comparator<T> {

    // Newest incidents first
    @Override
    public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((IncidentModel)second).getDate(), ((IncidentModel)first).getDate());
   }
}
