/*
 * Orders elements by a key chosen by kind: kinds 1 and 2 compare PetAdapterItem dates, kind 0
 * compares PetAppointment times, and any other kind throws NullPointerException.
 */
package unnamed;

import app.pets.list.adapter.PetAdapterItem;
import com.tordavik.cages.data.models.PetAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator<T> implements Comparator<T> {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T object1, T object2) {
        switch (kind) {
            case 2 :
                // compareValues puts a null date before any non-null one and otherwise uses
                // natural ordering. Equal dates return 0, so a stable sort keeps their original
                // order.
                return ComparisonsKt.compareValues(((PetAdapterItem) object1).date, ((PetAdapterItem) object2).date);
            case 1 :
                return ComparisonsKt.compareValues(((PetAdapterItem) object1).date, ((PetAdapterItem) object2).date);
            case 0 :
                return ComparisonsKt.compareValues(((PetAppointment) object1).getTime(), ((PetAppointment) object2).getTime());
        }
        throw null;
    }
}
