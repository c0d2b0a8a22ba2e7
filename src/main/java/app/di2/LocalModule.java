/*
 * Supplies the AppMarker binding by building a new SyncRepositoryImpl from a Context and a
 * VitalsRepository on each createLocalStore call.
 */
package app.di2;

import android.content.Context;

import app.data.sync.AppMarker;
import app.data.sync.SyncRepositoryImpl;
import app.media.store.VitalsRepository;

public final class LocalModule {

    public final AppMarker createLocalStore(Context context,
                               VitalsRepository preferences) {
        return new SyncRepositoryImpl(context, preferences);
    }

}
