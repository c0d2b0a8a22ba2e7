/*
 * Dagger factory for HistoryPresenter with two dependencies. get() fetches a context and then a
 * vitals repository from its providers and lets the module build the presenter. It returns the
 * presenter once it passes a null check, and keeps no result between calls.
 */
package app.foster.detail.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.foster.detail.HistoryPresenter;
import app.media.store.VitalsRepository;

public final class HistoryPresenterProvider implements dagger.internal.Factory {
    public final HistoryPresenterFactory factory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> dataStoreProvider;

    @Override
    public final Object get() {
        HistoryPresenter presenter = factory.
            createPresenter(
                contextProvider.get(),
                    dataStoreProvider.get()
            );

        // Dagger's check throws NullPointerException with this text if the module yielded null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    public HistoryPresenterProvider(
        HistoryPresenterFactory factory,
        javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<VitalsRepository> dataStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }
}
