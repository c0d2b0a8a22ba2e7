package app.domain.contacts.repo;

import com.tordavik.cages.data.models.ApptsTypeItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Contacts repository type: the appointment and contact types to choose from.
 */
public interface ContactsRepository {

    /** The types of the "appointmentTypes" collection, each with its calendar and title. */
    void getTelbeTra(Function1<? super List<ApptsTypeItem>, Unit> success,
                     Function1<? super Throwable, Unit> failure);
}
