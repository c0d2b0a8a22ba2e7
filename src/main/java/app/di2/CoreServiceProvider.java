package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.domain.session.SessionStore;
import app.domain.storage.Storage;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Resolves all six dependencies on each get() and builds Storage through the module.
 */
public final class CoreServiceProvider implements h0.c.b {
  public final CoreModule module;

  public final j0.a.a<Context> context;

  public final j0.a.a<VitalsRepository> preferences;

  public final j0.a.a<AnimalLookup> cache;

  public final j0.a.a<SyncClient> logger;

  public final j0.a.a<SessionStore> sync;

  public final j0.a.a<HealthRecordRepository> storage;

  public CoreServiceProvider(CoreModule module, j0.a.a<Context> context,
      j0.a.a<VitalsRepository> preferences, j0.a.a<AnimalLookup> cache,
      j0.a.a<SyncClient> logger, j0.a.a<SessionStore> sync,
      j0.a.a<HealthRecordRepository> storage) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
    this.cache = cache;
    this.logger = logger;
    this.sync = sync;
    this.storage = storage;
  }

  @Override
  public Storage get() {
    // The providers are called in argument order, which fixes the order of any side effects they
    // have during creation.
    Storage providesResult =
        module.createCoreService(
            context.get(),
            preferences.get(),
            cache.get(),
            logger.get(),
            sync.get(),
            storage.get());
    // A null from the module fails here with a message naming the non-nullable provides rule.
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
