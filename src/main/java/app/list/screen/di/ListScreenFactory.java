/*
 * Dagger factory for ListScreenComponent. Each get call reads the context, VitalsRepository and
 * Storage providers and passes the values to ListScreenModule.createScreen, so every call yields a
 * new SearchAnimalPresenter.
 */
package app.list.screen.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.storage.Storage;
import app.foster.search.view.ListScreenComponent;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListScreenFactory
        implements Factory<ListScreenComponent> {

    public final ListScreenModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> parameterProvider;
    public final Provider<Storage> storageProvider;

    public ListScreenFactory(ListScreenModule module, Provider<Context> contextProvider, Provider<VitalsRepository> parameterProvider, Provider<Storage> storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parameterProvider = parameterProvider;
        this.storageProvider = storageProvider;
    }


    @Override
    public ListScreenComponent get() {
        // The arguments keep createScreen's order: context, VitalsRepository, then Storage.
        ListScreenComponent result = module.createScreen(contextProvider.get(), parameterProvider.get(), storageProvider.get());
        // A null from the module ends in a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
