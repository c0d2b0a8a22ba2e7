/*
 * Fetches every document of the appointmentTypes collection in one unfiltered get() and reports
 * through Kotlin callbacks. ApptsTypeSuccessListener wraps success and ApptsFailureListener wraps
 * failure. The injected contract is used only to reach its Firestore instance.
 */
package app.domain.contacts.repo;

import com.tordavik.cages.data.models.ApptsTypeItem;

import app.data.appts.listeners.ApptsFailureListener;
import app.data.appts.listeners.ApptsListenerContract;
import app.data.appts.listeners.ApptsTypeSuccessListener;
import app.data.appts.listeners.FirestoreSourceImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the appointment and contact types through the given listener contract.
 */
public final class ContactsRepositoryImpl implements ContactsRepository {
    /**
     * getTelbeTra casts this to reach Firestore, so any other ApptsListenerContract implementation
     * throws ClassCastException there; results arrive asynchronously after the call returns.
     */
    public final ApptsListenerContract api;

    public ContactsRepositoryImpl(ApptsListenerContract api) {
        this.api = api;
    }

    /** The api handed in is a FirestoreSourceImpl. */
    @Override
    public void getTelbeTra(Function1<? super List<ApptsTypeItem>, Unit> success,
                            Function1<? super Throwable, Unit> failure) {
        ((FirestoreSourceImpl) api).getFirestore()
                .collection("appointmentTypes")
                .get()
                .addOnSuccessListener(new ApptsTypeSuccessListener<>(success))
                .addOnFailureListener(new ApptsFailureListener(failure));
    }
}
