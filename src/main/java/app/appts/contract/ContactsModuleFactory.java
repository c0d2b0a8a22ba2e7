package app.appts.contract;

import android.content.Context;

import app.appointment.edit.ContactsView;
import app.appointments3.SyncClient;
import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Factory that resolves the four providers on each get() and hands them to ContactsModule.
 */
public final class ContactsModuleFactory implements h0.c.b {
  public final ContactsModule module;

  public final j0.a.a<Context> contextProvider;

  public final j0.a.a<VitalsRepository> prefsProvider;

  public final j0.a.a<SyncClient> repoProvider;

  public final j0.a.a<ContactsFetcher> dbProvider;

  /**
   * Providers are stored unresolved; dependencies are fetched only inside get().
   */
  public ContactsModuleFactory(ContactsModule module, j0.a.a<Context> contextProvider,
      j0.a.a<VitalsRepository> prefsProvider, j0.a.a<SyncClient> repoProvider,
      j0.a.a<ContactsFetcher> dbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.repoProvider = repoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public Object get() {
    // Argument order must match provideContactsPresenter: context, vitals repository, sync client,
    // contacts fetcher.
    ContactsView presenter = module.provideContactsPresenter(contextProvider.get(), prefsProvider.get(), repoProvider.get(), dbProvider.get());
    // Fails fast on a null presenter instead of returning null to the consumer.
    ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
