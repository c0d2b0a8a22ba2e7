package app.output.alt.di;

import android.content.Context;

import app.output.alt.AltOutputPresenter;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;
import app.ui.ViewUtils;

/**
 * Produces an AltOutputPresenter on each get() by pulling fresh values from the three providers.
 */
public final class AltOutputPresenterProvider implements h0.c.b {
    public final AltOutputPresenterFactory factory;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> dataStoreProvider;
    public final j0.a.a<OutputRepository> configStoreProvider;

    /**
     * Returns Object, so callers must cast the result to AltOutputPresenter.
     */
    @Override
    public final Object get() {
        // The providers are read in the same order as the factory's parameters.
        AltOutputPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             configStoreProvider.get() );

        // Fails fast if the factory returns null; the binding is treated as non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Providers are kept as given and not queried until get() is called.
     */
    public AltOutputPresenterProvider(
        AltOutputPresenterFactory factory,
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
