/*
 * Dagger factory for the detail presenter. Each get asks three providers for a context, a settings
 * store and a health record repository, passes them to DetailModule and returns the result.
 * Nothing is cached, so every call yields a new MedicationsPresenter.
 */
package app.detail.di3;

import dagger.internal.Preconditions;
import android.content.Context;

import app.detail.DetailPresenter;
import app.health.HealthRecordRepository;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailModuleFactory implements Factory<DetailPresenter> {
  public final DetailModule module;

  public final Provider<Context> context;

  public final Provider<VitalsRepository> settings;

  public final Provider<HealthRecordRepository> healthRecordRepository;

  public DetailModuleFactory(DetailModule module,
      Provider<Context> context,
      Provider<VitalsRepository> settings,
      Provider<HealthRecordRepository> healthRecordRepository) {
    this.module = module;
    this.context = context;
    this.settings = settings;
    this.healthRecordRepository = healthRecordRepository;
  }

  @Override
  public DetailPresenter get() {
    // The providers are read on every call, so whether the dependencies are shared is up to the
    // providers.
    DetailPresenter presenter = module.provideDetailPresenter(context.get(), settings.get(), healthRecordRepository.get());
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
