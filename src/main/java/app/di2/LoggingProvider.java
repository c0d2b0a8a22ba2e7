package app.di2;

import app.incident.contract.IncidentListContract;
import app.ui.ViewUtils;

/**
 * Provider for the incident list bridge; it passes through the module, then is checked for null.
 */
public final class LoggingProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<IncidentListContract.ContractBridge> delegate;

  public LoggingProvider(ActivityModule module,
      j0.a.a<IncidentListContract.ContractBridge> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public IncidentListContract.ContractBridge get() {
    IncidentListContract.ContractBridge providesResult = delegate.get();
    // The module's return value, if any, is discarded; the delegate's instance is returned.
    module.createLogBridge(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
