package app.domain.contacts.repo;

import app.data.appts.listeners.ApptsListenerContract;

/**
 * Keeps the given listener contract and does no other work.
 */
public final class ContactsRepositoryImpl implements ContactsRepository {
    public final ApptsListenerContract api;

    public ContactsRepositoryImpl(ApptsListenerContract api) {
        this.api = api;
    }
}
