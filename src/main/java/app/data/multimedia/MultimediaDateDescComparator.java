/*
 * Orders MultimediaFileModel items by createdAt, second against first; Kotlin's compareValues
 * treats null as smallest, so items lacking createdAt end up last.
 */
package app.data.multimedia;

import com.tordavik.cages.data.models.MultimediaFileModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MultimediaDateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Order the files from newest to oldest.
        return ComparisonsKt.compareValues(((MultimediaFileModel) second).getCreatedAt(), ((MultimediaFileModel) first).getCreatedAt());
    }
}
