package app.di2;

import app.incident.contract3.IncidentListView;
import app.ui.ViewUtils;

/**
 * Provider for the incident list host; it passes through the module, then is checked for null.
 */
public final class CacheProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<IncidentListView.IncidentListHost> delegate;

  public CacheProvider(ActivityModule module,
      j0.a.a<IncidentListView.IncidentListHost> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public IncidentListView.IncidentListHost get() {
    IncidentListView.IncidentListHost providesResult = delegate.get();
    // The module's return value, if any, is ignored; the delegate's instance is returned.
    module.createIncidentListHost(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
