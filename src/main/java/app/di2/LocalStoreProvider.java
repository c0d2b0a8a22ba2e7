/*
 * Dagger factory for SessionStore that holds a SyncModule and seven providers and, on each get,
 * builds the value through SyncModule.createSyncService.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.data.medications.MedicationsListenerContract;
import app.data.sync.AppMarker;
import app.calendar.ListenerContract;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;

public final class LocalStoreProvider implements dagger.internal.Factory {
  /**
   * Its createSyncService builds a new ReminderSync from the seven resolved values.
   */
  public final SyncModule module;

  public final javax.inject.Provider<Context> context;

  public final javax.inject.Provider<VitalsRepository> preferences;

  public final javax.inject.Provider<AppMarker> cache;

  public final javax.inject.Provider<AnimalLookup> logger;

  public final javax.inject.Provider<MedicationsListenerContract> remote;

  public final javax.inject.Provider<ListenerContract> sync;

  public final javax.inject.Provider<SyncClient> storage;

  /**
   * Only stores the references; no provider is called until get runs.
   */
  public LocalStoreProvider(SyncModule module, javax.inject.Provider<Context> context,
      javax.inject.Provider<VitalsRepository> preferences, javax.inject.Provider<AppMarker> cache,
      javax.inject.Provider<AnimalLookup> logger, javax.inject.Provider<MedicationsListenerContract> remote,
      javax.inject.Provider<ListenerContract> sync, javax.inject.Provider<SyncClient> storage) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
    this.cache = cache;
    this.logger = logger;
    this.remote = remote;
    this.sync = sync;
    this.storage = storage;
  }

  /**
   * Providers are called in argument order, context through storage, and their positions must line
   * up with createSyncService's parameters; for example, cache supplies the AppMarker and logger
   * the AnimalLookup. Each get repeats all seven lookups and yields a new ReminderSync.
   */
  @Override
  public SessionStore get() {
    SessionStore providesResult =
        module.createSyncService(
            context.get(),
            preferences.get(),
            cache.get(),
            logger.get(),
            remote.get(),
            sync.get(),
            storage.get());
    // A null from the module throws NullPointerException with the quoted message.
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
