/*
 * Provides the record presenter for the injection graph. On each get() it fetches a Context, a
 * VitalsRepository, an OrganizationSource and a SessionStore from its providers, in that order,
 * and passes them to RecordModule.createRecord. A null result is rejected with a
 * NullPointerException.
 */
package app.incident.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.session.SessionStore;
import app.interest.screen.RecordContract;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecordFactory implements Factory<RecordContract> {
  public final RecordModule module;

  public final Provider<Context> contextProvider;

  public final Provider<VitalsRepository> repositoryProvider;

  // Supplies the OrganizationSource passed as the module's third argument.
  public final Provider<OrganizationSource> settingsProvider;

  // Supplies the SessionStore passed as the module's fourth argument.
  public final Provider<SessionStore> trackerProvider;

  public RecordFactory(RecordModule module, Provider<Context> contextProvider,
      Provider<VitalsRepository> repositoryProvider,
      Provider<OrganizationSource> settingsProvider,
      Provider<SessionStore> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RecordContract get() {
    RecordContract record = module.createRecord(contextProvider.get(), repositoryProvider.get(), settingsProvider.get(), trackerProvider.get());
    Preconditions.checkNotNull(record, "Cannot return null from a non-@Nullable @Provides method");
    return record;
  }
}
