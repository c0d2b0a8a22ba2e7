/*
 * Dagger factory that builds the presenter by taking the context and both repositories from their
 * providers and passing them to CacheModule.provideCache. The providers are read on every get call
 * and nothing is kept, so each call yields a new presenter.
 */
package app.pet.callbacks.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.education.FileListPresenter;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheModule_ProvideCacheFactory implements Factory {
  public final CacheModule module;

  public final Provider<Context> context;

  public final Provider<VitalsRepository> settings;

  public final Provider<MedicationRepository> options;

  public CacheModule_ProvideCacheFactory(CacheModule module, Provider<Context> context,
      Provider<VitalsRepository> settings, Provider<MedicationRepository> options) {
    this.module = module;
    this.context = context;
    this.settings = settings;
    this.options = options;
  }

  @Override
  public Object get() {
    FileListPresenter cache = module.provideCache(context.get(), settings.get(), options.get());
    // A null result from provideCache fails here at once instead of reaching the injection site.
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }

}
