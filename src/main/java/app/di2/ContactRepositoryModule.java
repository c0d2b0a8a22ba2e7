/*
 * Each call creates a new FirestoreContactRepository, typed as the TaskListenerContract that
 * ContactInteractorModule wraps.
 */
package app.di2;

import app.data.contacts.FirestoreContactRepository;
import app.data.contacts.TaskListenerContract;

/**
 * Supplies the Firestore source of contacts.
 */
public final class ContactRepositoryModule {

    public final TaskListenerContract createContactSource() {
        return new FirestoreContactRepository();
    }
}
