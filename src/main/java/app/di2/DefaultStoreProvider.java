/*
 * Dagger factory for MedicalConditionMarker that needs no dependencies; get asks EmptyStoreModule
 * for a new FirestoreMedicalConditionStore.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.data.medicalcondition.MedicalConditionMarker;

public final class DefaultStoreProvider implements dagger.internal.Factory {
  public final EmptyStoreModule module;

  public DefaultStoreProvider(EmptyStoreModule module) {
    this.module = module;
  }

  /**
   * A null from the module raises NullPointerException through checkNotNull.
   */
  @Override
  public MedicalConditionMarker get() {
    MedicalConditionMarker providesResult = module.createDefaultStore();
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
