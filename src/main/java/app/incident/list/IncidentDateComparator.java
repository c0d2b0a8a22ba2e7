/*
 * Sorting helper for incident rows.
 */
package app.incident.list;

import com.tordavik.cages.data.models.IncidentModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders {@link IncidentModel} items by ascending date. */
public final class IncidentDateComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      // Casts both arguments to IncidentModel, so other element types throw ClassCastException. A
      // null date sorts before any set date.
      return ComparisonsKt.compareValues(((IncidentModel)a).getDate(), ((IncidentModel)b).getDate());
   }
}
