/*
 * Builds the medication schedule presenter on demand for Dagger. The constructor stores the module
 * and three providers. Each get call pulls one value from each provider and passes them to
 * provideCacheStore in context, vitals, health record order. A null result fails the non-null
 * check and is never returned.
 */
package app.cache.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.health.HealthRecordRepository;
import app.medication.schedule.ReminderPresenter;
import app.media.store.VitalsRepository;

public final class CacheModuleFactory implements dagger.internal.Factory {
  public final CacheModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<VitalsRepository> prefsProvider;

  public final javax.inject.Provider<HealthRecordRepository> apiProvider;

  public CacheModuleFactory(CacheModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<VitalsRepository> prefsProvider, javax.inject.Provider<HealthRecordRepository> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    ReminderPresenter presenter = module.provideCacheStore(contextProvider.get(), prefsProvider.get(), apiProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
