/*
 * Factory that builds the animal list presenter by passing the context, storage and repository
 * from its providers to AnimalListModule.
 */
package app.main.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.storage.Storage;
import app.talvibex.presentation.AnimalListPresenter;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnimalListModule_Factory implements Factory<AnimalListPresenter> {
    public final AnimalListModule module;
    public final Provider<Context> contextProvider;
    /**
     * This provider supplies the Storage passed as the second argument to
     * createAnimalListPresenter.
     */
    public final Provider<Storage> animalTypeProvider;
    public final Provider<VitalsRepository> repositoryProvider;

    @Override
    public AnimalListPresenter get() {
        // Arguments follow the module method's order: context, storage, then repository, each read
        // from its provider on every call.
        AnimalListPresenter presenter = this.module.createAnimalListPresenter(this.contextProvider.get(), this.animalTypeProvider.get(), this.repositoryProvider.get());
        // A null presenter makes checkNotNull throw a NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public AnimalListModule_Factory(AnimalListModule module, Provider<Context> contextProvider, Provider<Storage> animalTypeProvider, Provider<VitalsRepository> repositoryProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.animalTypeProvider = animalTypeProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
