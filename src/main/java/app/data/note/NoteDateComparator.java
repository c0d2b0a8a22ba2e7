/*
 * Sorts NoteModel values by date, later first, as the second's date is compared to the first's;
 * null dates sort last.
 */
package app.data.note;

import com.tordavik.cages.data.models.NoteModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NoteDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((NoteModel) second).getDate(), ((NoteModel) first).getDate());
    }
}
