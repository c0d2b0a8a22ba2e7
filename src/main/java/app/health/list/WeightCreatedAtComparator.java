/*
 * Orders WeightTempItem objects by creation time, oldest first, by comparing their Firebase
 * timestamps as epoch milliseconds.
 */
package app.health.list;

import com.tordavik.cages.data.models.WeightTempItem;

import com.google.firebase.Timestamp;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class WeightCreatedAtComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Despite the generic T, the cast throws ClassCastException for anything that is not a
        // WeightTempItem.
        WeightTempItem itemA = (WeightTempItem) a;
        Timestamp aCreatedAt = itemA.getCreatedAt();
        Long aTime;
        if (aCreatedAt != null) {
            Date aDate = aCreatedAt.toDate();
            aTime = aDate.getTime();
        } else {
            aTime = null;
        }

        WeightTempItem itemB = (WeightTempItem) b;
        Timestamp bCreatedAt = itemB.getCreatedAt();
        Long bTime;
        if (bCreatedAt != null) {
            Date bDate = bCreatedAt.toDate();
            bTime = bDate.getTime();
        } else {
            bTime = null;
        }

        // Kotlin's compareValues puts a null time, meaning no timestamp, before any value and
        // treats two nulls as equal. For example, 1000 against 2000 gives a negative result.
        return ComparisonsKt.compareValues(aTime, bTime);
    }
}
