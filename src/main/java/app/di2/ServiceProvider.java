/*
 * Dagger factory for MedicalConditionRepository that resolves a MedicalConditionMarker from its
 * delegate and passes it to MedicalModule.createMedicalRepository.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.data.medicalcondition.MedicalConditionMarker;
import app.medical.MedicalConditionRepository;

public final class ServiceProvider implements dagger.internal.Factory {
  public final MedicalModule module;

  public final javax.inject.Provider<MedicalConditionMarker> delegate;

  public ServiceProvider(MedicalModule module,
      javax.inject.Provider<MedicalConditionMarker> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * The marker is fetched anew on each get; a null repository from the module throws
   * NullPointerException with the quoted message.
   */
  @Override
  public MedicalConditionRepository get() {
    MedicalConditionRepository providesResult = module.createMedicalRepository(delegate.get());
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
