/*
 * Sorting helper for feeding rows.
 */
package app.feeding.view;

import com.tordavik.cages.data.models.FeedingAdapterModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders {@link FeedingAdapterModel} items by ascending time. */
public final class FeedingTimeComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      // Casts both arguments to FeedingAdapterModel, so any other element type throws
      // ClassCastException. compareValues places a null time before any non-null time.
      return ComparisonsKt.compareValues(((FeedingAdapterModel)a).getTime(), ((FeedingAdapterModel)b).getTime());
   }
}
