/*
 * Produces the incident detail presenter for the injection graph. Each get() takes a Context, a
 * VitalsRepository and an IncidentRepository from its providers and passes them to
 * IncidentDetailModule.createIncidentDetail. A null result fails with a NullPointerException.
 */
package app.incident.contract3;

import dagger.internal.Preconditions;
import android.content.Context;

import app.incident.IncidentRepository;
import app.incident.detail.IncidentDetailContract;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IncidentDetailFactory implements Factory<IncidentDetailContract> {
  public final IncidentDetailModule module;

  public final Provider<Context> contextProvider;

  public final Provider<VitalsRepository> repositoryProvider;

  // Supplies the IncidentRepository that becomes the detail presenter's store, through which its
  // saves go.
  public final Provider<IncidentRepository> settingsProvider;

  public IncidentDetailFactory(IncidentDetailModule module, Provider<Context> contextProvider,
      Provider<VitalsRepository> repositoryProvider,
      Provider<IncidentRepository> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IncidentDetailContract get() {
    IncidentDetailContract incidentDetail = module.createIncidentDetail(contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // Rejects a null presenter here, so failures show at injection time rather than on first use.
    Preconditions.checkNotNull(incidentDetail, "Cannot return null from a non-@Nullable @Provides method");
    return incidentDetail;
  }
}
