package app.di2;

import app.incident.contract2.IncidentDetailContract;
import app.ui.ViewUtils;

/**
 * Provider for incident detail callbacks; the module handles them, then they are checked for null.
 */
public final class ReportProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<IncidentDetailContract.Callbacks> delegate;

  public ReportProvider(ActivityModule module,
      j0.a.a<IncidentDetailContract.Callbacks> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public IncidentDetailContract.Callbacks get() {
    IncidentDetailContract.Callbacks providesResult = delegate.get();
    // The module's return value, if any, is ignored; the delegate's instance is returned.
    module.createIncidentOverviewCallbacks(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
