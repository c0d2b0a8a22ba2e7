package app.di2;

import app.data.contacts.TaskListenerContract;
import app.domain.contacts.ContactsFetcher;
import app.domain.contacts.ContactsFetcherImpl;

/**
 * Supplies the contacts fetcher over the contacts source.
 */
public final class ContactInteractorModule {

    /**
     * Each call wraps the given contacts source in a new fetcher.
     */
    public final ContactsFetcher createContactsFetcher(TaskListenerContract source) {
        return new ContactsFetcherImpl(source);
    }
}
