/*
 * Orders OrganizationModel values by name ascending through compareValues, which puts a null name
 * before any non-null name; any other element type makes the cast throw ClassCastException.
 */
package app.remote.firestore;

import com.tordavik.cages.data.models.OrganizationModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OrganizationNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((OrganizationModel) a).getName(), ((OrganizationModel) b).getName());
    }
}
