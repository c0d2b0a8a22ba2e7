/*
 * Builds the appointment form presenter on demand for Dagger. The constructor stores the module
 * and four providers. Each get call pulls one value from every provider and passes them to
 * provideContactsPresenter in context, vitals, sync client, contacts fetcher order. A null result
 * fails the non-null check with the message shown and is never returned.
 */
package app.appts.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointment.edit.ContactsView;
import app.appointments3.SyncClient;
import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;

public final class ContactsModuleFactory implements dagger.internal.Factory {
  public final ContactsModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<VitalsRepository> prefsProvider;

  public final javax.inject.Provider<SyncClient> repoProvider;

  public final javax.inject.Provider<ContactsFetcher> dbProvider;

  public ContactsModuleFactory(ContactsModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<VitalsRepository> prefsProvider, javax.inject.Provider<SyncClient> repoProvider,
      javax.inject.Provider<ContactsFetcher> dbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.repoProvider = repoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public Object get() {
    // The providers are queried again on every call, so whether the arguments are shared between
    // calls depends only on the providers supplied.
    ContactsView presenter = module.provideContactsPresenter(contextProvider.get(), prefsProvider.get(), repoProvider.get(), dbProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
