/*
 * Loads a user's contacts from Firestore and reports them through Kotlin callbacks. loadContacts
 * queries the contacts collection for documents whose userId equals the user's UUID, sorts them by
 * the caller's field and runs the query once. The success and failure listeners wrap onSuccess and
 * onFailure.
 */
package app.domain.contacts;

import com.tordavik.cages.data.models.ContactModel;
import com.tordavik.cages.data.models.UserModel;

import app.data.contacts.ContactsQueryListener;
import app.data.contacts.FirestoreContactRepository;
import app.data.contacts.TaskExceptionListener;
import app.data.contacts.TaskListenerContract;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactsFetcherImpl implements ContactsFetcher {
    public final TaskListenerContract dataSource;

    public ContactsFetcherImpl(TaskListenerContract dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Requires dataSource to be a FirestoreContactRepository, or the cast throws
     * ClassCastException. The method returns at once and a callback runs later.
     */
    public void loadContacts(UserModel user, String orderBy, final Function1<? super List<ContactModel>, Unit> onSuccess, final Function1<? super Throwable, Unit> onFailure) {
        // "contacts" entries of this user, ordered by the given field; results go to the callbacks
        ((FirestoreContactRepository) dataSource)
                .firestore
                .collection("contacts")
                .whereEqualTo("userId", user.getUserUuid())
                .orderBy(orderBy)
                .get()
                .addOnSuccessListener(new ContactsQueryListener(onSuccess))
                .addOnFailureListener(new TaskExceptionListener(onFailure));
    }
}
