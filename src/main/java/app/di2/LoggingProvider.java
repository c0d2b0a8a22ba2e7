/*
 * Dagger factory for IncidentListContract.ContractBridge that takes the bridge from its delegate
 * provider and passes it to ActivityModule.createLogBridge before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.incident.contract.IncidentListContract;

public final class LoggingProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<IncidentListContract.ContractBridge> delegate;

  public LoggingProvider(ActivityModule module,
      javax.inject.Provider<IncidentListContract.ContractBridge> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * The value returned is the delegate's own instance, fetched anew on each get; if it is null,
   * checkNotNull throws NullPointerException with the quoted message.
   */
  @Override
  public IncidentListContract.ContractBridge get() {
    IncidentListContract.ContractBridge providesResult = delegate.get();
    module.createLogBridge(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
