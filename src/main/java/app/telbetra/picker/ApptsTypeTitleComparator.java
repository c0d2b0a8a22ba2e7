/*
 * Orders ApptsTypeItem objects by title using compareValues, which puts null titles first; both
 * arguments are cast to ApptsTypeItem.
 */
package app.telbetra.picker;

import com.tordavik.cages.data.models.ApptsTypeItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares [ApptsTypeItem] by title
 */
public final class ApptsTypeTitleComparator<T> implements Comparator<T> {


    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((ApptsTypeItem)a).getTitle(), ((ApptsTypeItem)b).getTitle());
    }

}
