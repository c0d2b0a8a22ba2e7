/*
 * Supplies the SessionStore binding by constructing a ReminderSync from a Context and six
 * collaborators.
 */
package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.data.medications.MedicationsListenerContract;
import app.data.sync.AppMarker;
import app.calendar.ListenerContract;
import app.domain.session.ReminderSync;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;

public final class SyncModule {

    /**
     * Arguments go to ReminderSync in the order they are received, so a caller such as
     * LocalStoreProvider must pass them by position. Each call creates a distinct ReminderSync,
     * and the module keeps none of them.
     */
    public final SessionStore createSyncService(Context context,
                                   VitalsRepository preferences,
                                   AppMarker cache,
                                   AnimalLookup logger,
                                   MedicationsListenerContract remote,
                                   ListenerContract sync,
                                   SyncClient storage) {
        return new ReminderSync(context, preferences, cache, logger, remote, sync, storage);
    }

}
