package app.output.actions.contract;

import android.content.Context;

import app.output.actions.OutputPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;
import app.ui.ViewUtils;

/**
 * Produces an OutputPresenter on each get() by pulling fresh values from the three providers.
 */
public final class OutputPresenterProvider implements h0.c.b {
    public final OutputPresenterFactory factory;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> dataStoreProvider;
    public final j0.a.a<OutputRepository> configStoreProvider;

    /**
     * Returns Object, so callers must cast the result to OutputPresenter.
     */
    @Override
    public final Object get() {
        // The providers are read in order context, data store, config store, matching the
        // factory's parameter order.
        OutputPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             configStoreProvider.get() );

        // Fails fast if the factory ever returns null; the message marks the binding as
        // non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * All four collaborators are kept as given; none is resolved until get() is called.
     */
    public OutputPresenterProvider(
        OutputPresenterFactory factory,
        j0.a.a<Context> contextProvider,
        j0.a.a<VitalsRepository> dataStoreProvider,
        j0.a.a<OutputRepository> configStoreProvider)
    {
        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.configStoreProvider = configStoreProvider;
    }
}
