/*
 * Builds a ContactsRepository for Dagger by taking an ApptsListenerContract from its provider and
 * passing it to ApptsTypeModule.provideApptsTypeRepository, which wraps it. A null result is
 * rejected rather than returned.
 */
package app.telbetra.picker.di;

import dagger.internal.Preconditions;
import app.data.appts.listeners.ApptsListenerContract;
import app.domain.contacts.repo.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that provides the ContactsRepository from ApptsTypeModule.
 */
public final class ApptsTypeRepositoryFactory implements Factory {

    public final ApptsTypeModule module;

    public final Provider<ApptsListenerContract> storageProvider;

    @Override
    public Object get() {
        // The storage provider is asked on every get, so each repository wraps whatever storage
        // that provider returns at that moment.
        ContactsRepository repository = this.module.provideApptsTypeRepository(this.storageProvider.get());
        // Throws a NullPointerException with this message when the module returns null.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    public ApptsTypeRepositoryFactory(ApptsTypeModule module,
                                                          Provider<ApptsListenerContract> storageProvider) {
        this.module = module;

        this.storageProvider = storageProvider;
    }
}
