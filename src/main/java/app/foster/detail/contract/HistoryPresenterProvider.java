package app.foster.detail.contract;

import android.content.Context;

import app.foster.detail.HistoryPresenter;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Produces a HistoryPresenter on each get() by pulling fresh values from the two providers.
 */
public final class HistoryPresenterProvider implements h0.c.b {
    public final HistoryPresenterFactory factory;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> dataStoreProvider;

    /**
     * Returns Object, so callers must cast the result to HistoryPresenter.
     */
    @Override
    public final Object get() {
        HistoryPresenter presenter = factory.
            createPresenter(
                contextProvider.get(),
                    dataStoreProvider.get()
            );

        // Fails fast if the factory returns null; the binding is treated as non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    /**
     * Providers are kept as given and not queried until get() is called.
     */
    public HistoryPresenterProvider(
        HistoryPresenterFactory factory,
        j0.a.a<Context> contextProvider,
            j0.a.a<VitalsRepository> dataStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }
}
