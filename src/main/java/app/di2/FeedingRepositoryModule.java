/*
 * Each call creates a new FirestoreFeedingRepository, typed as the WriteListenerContract that
 * FeedingInteractorModule wraps.
 */
package app.di2;

import app.data.feedings.FirestoreFeedingRepository;
import app.data.feedings.WriteListenerContract;

/**
 * Supplies the Firestore source of feedings.
 */
public final class FeedingRepositoryModule {

    public final WriteListenerContract createFeedingSource() {
        return new FirestoreFeedingRepository();
    }
}
