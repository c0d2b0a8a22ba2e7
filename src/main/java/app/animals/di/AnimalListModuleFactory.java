/*
 * Builds the animal list presenter on demand for Dagger. The constructor stores the module and
 * four providers. Each get call pulls one value from every provider and passes them to
 * provideAnimalListPresenter in context, storage, sync client, vitals order. A null result fails
 * the non-null check with the message shown and is never returned.
 */
package app.animals.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animals.ui.AnimalListPresenter;
import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;

public final class AnimalListModuleFactory implements dagger.internal.Factory {
  public final AnimalListModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<Storage> animalsProvider;

  public final javax.inject.Provider<SyncClient> repoProvider;

  public final javax.inject.Provider<VitalsRepository> prefsProvider;

  public AnimalListModuleFactory(AnimalListModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Storage> animalsProvider, javax.inject.Provider<SyncClient> repoProvider,
      javax.inject.Provider<VitalsRepository> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.animalsProvider = animalsProvider;
    this.repoProvider = repoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    // The providers are queried again on every call, so whether the arguments are shared between
    // calls depends only on the providers supplied.
    AnimalListPresenter presenter = module.provideAnimalListPresenter(contextProvider.get(), animalsProvider.get(), repoProvider.get(), prefsProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
