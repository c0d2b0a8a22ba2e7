package app.di2;

import app.data.medicalcondition.MedicalConditionMarker;
import app.ui.ViewUtils;

/**
 * Provides the medical condition store from the module and rejects a null result.
 */
public final class DefaultStoreProvider implements h0.c.b {
  public final EmptyStoreModule module;

  public DefaultStoreProvider(EmptyStoreModule module) {
    this.module = module;
  }

  @Override
  public MedicalConditionMarker get() {
    // The module builds a new store on every call.
    MedicalConditionMarker providesResult = module.createDefaultStore();
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
