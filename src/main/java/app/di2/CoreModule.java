/*
 * Supplies the Storage binding by building a FosterRepository from a Context and five
 * collaborators, passed on in the order they arrive.
 */
package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.domain.session.SessionStore;
import app.domain.storage.FosterRepository;
import app.domain.storage.Storage;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;

public final class CoreModule {

    /**
     * A new FosterRepository is built on every call; the module keeps no instance, so each call
     * yields a distinct object.
     */
    public final Storage createCoreService(Context context,
                              VitalsRepository preferences,
                              AnimalLookup cache,
                              SyncClient logger,
                              SessionStore sync,
                              HealthRecordRepository storage) {
        return new FosterRepository(context, preferences, cache, logger, sync, storage);
    }
}
