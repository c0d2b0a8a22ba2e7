/*
 * Dagger factory for Storage: it holds a CoreModule plus six providers and, on each get, resolves
 * them and builds the value through CoreModule.createCoreService.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.domain.session.SessionStore;
import app.domain.storage.Storage;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;

public final class CoreServiceProvider implements dagger.internal.Factory {
  public final CoreModule module;

  public final javax.inject.Provider<Context> context;

  public final javax.inject.Provider<VitalsRepository> preferences;

  public final javax.inject.Provider<AnimalLookup> cache;

  public final javax.inject.Provider<SyncClient> logger;

  public final javax.inject.Provider<SessionStore> sync;

  public final javax.inject.Provider<HealthRecordRepository> storage;

  /**
   * Only stores the references; no provider is called here, so nothing is created until get runs.
   */
  public CoreServiceProvider(CoreModule module, javax.inject.Provider<Context> context,
      javax.inject.Provider<VitalsRepository> preferences, javax.inject.Provider<AnimalLookup> cache,
      javax.inject.Provider<SyncClient> logger, javax.inject.Provider<SessionStore> sync,
      javax.inject.Provider<HealthRecordRepository> storage) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
    this.cache = cache;
    this.logger = logger;
    this.sync = sync;
    this.storage = storage;
  }

  /**
   * Providers are called left to right in argument order, context first and storage last, and
   * their positions must match createCoreService's parameters. Each get repeats all six lookups
   * and produces a new FosterRepository from the module.
   */
  @Override
  public Storage get() {
    Storage providesResult =
        module.createCoreService(
            context.get(),
            preferences.get(),
            cache.get(),
            logger.get(),
            sync.get(),
            storage.get());
    // A null from the module throws NullPointerException here with the quoted message.
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
