/*
 * Casts both arguments to ContactModel, so any other type throws ClassCastException. Kotlin's
 * compareValues sorts a null address before any non-null one.
 */
package app.appointment.edit;

import com.tordavik.cages.data.models.ContactModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders contacts by address.
 */
public final class ContactAddressComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues(((ContactModel) a).getAddress(),
        ((ContactModel) b).getAddress());
  }
}
