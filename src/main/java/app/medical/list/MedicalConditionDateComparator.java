/*
 * Sorting helper for medical condition rows.
 */
package app.medical.list;

import com.tordavik.cages.data.models.MedicalConditionModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders {@link MedicalConditionModel} items by descending date (newest first). */
public final class MedicalConditionDateComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      // The arguments are swapped, b before a, to reverse the order. With compareValues, a
      // condition with a null date therefore sorts after all dated ones.
      return ComparisonsKt.compareValues(((MedicalConditionModel)b).getDate(), ((MedicalConditionModel)a).getDate());
   }
}
