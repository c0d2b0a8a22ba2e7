package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.appointments3.SyncClient;
import app.data.medications.MedicationsListenerContract;
import app.data.sync.AppMarker;
import app.calendar.ListenerContract;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Resolves seven dependencies on every get() and builds the SessionStore through the module.
 */
public final class LocalStoreProvider implements h0.c.b {
  public final SyncModule module;

  public final j0.a.a<Context> context;

  public final j0.a.a<VitalsRepository> preferences;

  public final j0.a.a<AppMarker> cache;

  public final j0.a.a<AnimalLookup> logger;

  public final j0.a.a<MedicationsListenerContract> remote;

  public final j0.a.a<ListenerContract> sync;

  public final j0.a.a<SyncClient> storage;

  /**
   * The field names do not match their types; keep each provider in the slot the module signature
   * expects.
   */
  public LocalStoreProvider(SyncModule module, j0.a.a<Context> context,
      j0.a.a<VitalsRepository> preferences, j0.a.a<AppMarker> cache,
      j0.a.a<AnimalLookup> logger, j0.a.a<MedicationsListenerContract> remote,
      j0.a.a<ListenerContract> sync, j0.a.a<SyncClient> storage) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
    this.cache = cache;
    this.logger = logger;
    this.remote = remote;
    this.sync = sync;
    this.storage = storage;
  }

  @Override
  public SessionStore get() {
    // The providers are called in argument order; a null result is rejected below.
    SessionStore providesResult =
        module.createSyncService(
            context.get(),
            preferences.get(),
            cache.get(),
            logger.get(),
            remote.get(),
            sync.get(),
            storage.get());
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
