package app.di2;

import app.data.medicalcondition.MedicalConditionMarker;
import app.medical.MedicalConditionRepository;
import app.ui.ViewUtils;

/**
 * Builds the medical condition repository from the store the delegate supplies, and rejects a null
 * result.
 */
public final class ServiceProvider implements h0.c.b {
  public final MedicalModule module;

  public final j0.a.a<MedicalConditionMarker> delegate;

  public ServiceProvider(MedicalModule module,
      j0.a.a<MedicalConditionMarker> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public MedicalConditionRepository get() {
    // The delegate is resolved first and its result goes straight into the module.
    MedicalConditionRepository providesResult = module.createMedicalRepository(delegate.get());
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
