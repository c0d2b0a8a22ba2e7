/*
 * Dagger factory for the list presenter. Each get asks three providers for a value, passes them to
 * ListModule and returns the result. Nothing is cached, so every call yields a new
 * MedicationEditPresenter.
 */
package app.list.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.health.HealthRecordRepository;
import app.list.ListPresenter;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListModuleFactory implements Factory<ListPresenter> {
  public final ListModule module;

  public final Provider<Context> context;

  public final Provider<VitalsRepository> settings;

  public final Provider<HealthRecordRepository> healthRecordRepository;

  public ListModuleFactory(ListModule module,
      Provider<Context> context,
      Provider<VitalsRepository> settings,
      Provider<HealthRecordRepository> healthRecordRepository) {
    this.module = module;
    this.context = context;
    this.settings = settings;
    this.healthRecordRepository = healthRecordRepository;
  }

  @Override
  public ListPresenter get() {
    // The providers are read on every call, so whether the dependencies are shared is up to the
    // providers.
    ListPresenter presenter = module.provideListPresenter(context.get(), settings.get(), healthRecordRepository.get());
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
