/*
 * Dagger factory for IncidentDetailContract.Callbacks that takes the callbacks object from its
 * delegate provider and passes it to ActivityModule.createIncidentOverviewCallbacks before
 * returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.incident.contract2.IncidentDetailContract;

public final class ReportProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<IncidentDetailContract.Callbacks> delegate;

  public ReportProvider(ActivityModule module,
      javax.inject.Provider<IncidentDetailContract.Callbacks> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Returns the delegate's own instance after the module call; each get asks the delegate again,
   * and a null instance makes checkNotNull throw NullPointerException.
   */
  @Override
  public IncidentDetailContract.Callbacks get() {
    IncidentDetailContract.Callbacks providesResult = delegate.get();
    module.createIncidentOverviewCallbacks(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
