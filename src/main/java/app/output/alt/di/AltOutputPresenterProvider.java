/*
 * Dagger factory for AltOutputPresenter. get() resolves a context, a vitals repository and an
 * output repository from its providers in argument order and passes them to the module's
 * createPresenter. It returns the new presenter as an Object after a null check, caching nothing,
 * so each call yields a distinct instance.
 */
package app.output.alt.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.output.alt.AltOutputPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class AltOutputPresenterProvider implements dagger.internal.Factory {
    public final AltOutputPresenterFactory factory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> dataStoreProvider;
    public final javax.inject.Provider<OutputRepository> configStoreProvider;

    @Override
    public final Object get() {
        AltOutputPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             configStoreProvider.get() );

        // Dagger's checkNotNull throws NullPointerException with this message when the module
        // gives back null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public AltOutputPresenterProvider(
        AltOutputPresenterFactory factory,
        javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<VitalsRepository> dataStoreProvider,
        javax.inject.Provider<OutputRepository> configStoreProvider)
    {
        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.configStoreProvider = configStoreProvider;
    }
}
