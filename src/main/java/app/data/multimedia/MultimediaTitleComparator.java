/*
 * Compares MultimediaFileModel items by title in ascending order with Kotlin's compareValues,
 * where a null title sorts before any non-null one.
 */
package app.data.multimedia;

import com.tordavik.cages.data.models.MultimediaFileModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MultimediaTitleComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((MultimediaFileModel) first).getTitle(), ((MultimediaFileModel) second).getTitle());
    }
}
