/*
 * Dagger factory for IncidentListView.IncidentListHost that fetches the host from its delegate
 * provider and runs it through ActivityModule.createIncidentListHost before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.incident.contract3.IncidentListView;

public final class CacheProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<IncidentListView.IncidentListHost> delegate;

  public CacheProvider(ActivityModule module,
      javax.inject.Provider<IncidentListView.IncidentListHost> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Each get asks the delegate again; the instance returned is the delegate's own, and a null one
   * makes checkNotNull throw NullPointerException.
   */
  @Override
  public IncidentListView.IncidentListHost get() {
    IncidentListView.IncidentListHost providesResult = delegate.get();
    module.createIncidentListHost(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
