/*
 * Dagger factory for OutputPresenter that keeps the module plus providers for the context, the
 * vitals repository and the output repository. On each get() it resolves all three, lets the
 * module construct a new OutputPresenterImpl, and returns it after the null check. Nothing is
 * stored between calls.
 */
package app.output.actions.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.output.actions.OutputPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class OutputPresenterProvider implements dagger.internal.Factory {
    public final OutputPresenterFactory factory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> dataStoreProvider;
    public final javax.inject.Provider<OutputRepository> configStoreProvider;

    @Override
    public final Object get() {
        OutputPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             configStoreProvider.get() );

        // If the module returned null, Dagger's checkNotNull would throw NullPointerException with
        // this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public OutputPresenterProvider(
        OutputPresenterFactory factory,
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
