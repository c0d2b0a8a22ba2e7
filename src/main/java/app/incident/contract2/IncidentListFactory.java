/*
 * Produces the incident list presenter for the injection graph. Each get() takes a Context, a
 * VitalsRepository and an IncidentRepository from its providers and hands them to
 * IncidentListModule.createIncidentList. It refuses a null result with a NullPointerException.
 */
package app.incident.contract2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.incident.IncidentRepository;
import app.incident.list.IncidentListContract;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IncidentListFactory implements Factory<IncidentListContract> {
  public final IncidentListModule module;

  public final Provider<Context> contextProvider;

  public final Provider<VitalsRepository> repositoryProvider;

  // Supplies the IncidentRepository that the module receives as its settings argument.
  public final Provider<IncidentRepository> settingsProvider;

  public IncidentListFactory(IncidentListModule module, Provider<Context> contextProvider,
      Provider<VitalsRepository> repositoryProvider,
      Provider<IncidentRepository> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IncidentListContract get() {
    IncidentListContract incidentList = module.createIncidentList(contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // Turns a null from the module into an immediate failure, so the graph never holds a null
    // presenter.
    Preconditions.checkNotNull(incidentList, "Cannot return null from a non-@Nullable @Provides method");
    return incidentList;
  }
}
