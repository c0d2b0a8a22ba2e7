package app.cache.di2;

import android.content.Context;

import app.health.HealthRecordRepository;
import app.medication.schedule.ReminderPresenter;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Factory that resolves the three providers on each get() and hands them to CacheModule.
 */
public final class CacheModuleFactory implements h0.c.b {
  public final CacheModule module;

  public final j0.a.a<Context> contextProvider;

  public final j0.a.a<VitalsRepository> prefsProvider;

  public final j0.a.a<HealthRecordRepository> apiProvider;

  /**
   * All providers are stored unresolved; nothing is fetched until get() is called.
   */
  public CacheModuleFactory(CacheModule module, j0.a.a<Context> contextProvider,
      j0.a.a<VitalsRepository> prefsProvider, j0.a.a<HealthRecordRepository> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // Argument order must match provideCacheStore: context, vitals repository, health record
    // repository.
    ReminderPresenter presenter = module.provideCacheStore(contextProvider.get(), prefsProvider.get(), apiProvider.get());
    // Fails fast on a null presenter instead of handing null to the consumer.
    ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
