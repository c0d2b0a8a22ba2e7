/*
 * Dagger factory for the medication presenter. Each get reads the context and the settings store
 * from their providers and passes them to MedicationModule.
 */
package app.medication.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.medication2.MedicationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MedicationModuleFactory implements Factory<MedicationPresenter> {
  public final MedicationModule module;

  public final Provider<Context> context;

  public final Provider<VitalsRepository> settings;

  public MedicationModuleFactory(MedicationModule module,
      Provider<Context> context,
      Provider<VitalsRepository> settings) {
    this.module = module;
    this.context = context;
    this.settings = settings;
  }

  @Override
  public MedicationPresenter get() {
    // A new SetUpTimePresenter comes back on every call, since the module makes one each time.
    MedicationPresenter presenter = module.provideMedicationPresenter(context.get(), settings.get());
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
