package app.di2;

import app.data.feedings.WriteListenerContract;
import app.domain.session.SessionStore;
import app.feeding.FeedingRepository;
import app.feeding.FeedingRepositoryImpl;

/**
 * Supplies the feeding repository over the feedings source and the session store.
 */
public final class FeedingInteractorModule {

    /**
     * The second argument is the SessionStore, which ReminderSync implements, not a separate data
     * cache.
     */
    public final FeedingRepository createFeedingRepository(WriteListenerContract source, SessionStore cache) {
        return new FeedingRepositoryImpl(source, cache);
    }
}
