package app.dosage.list.di;

import android.content.Context;

import app.dosage.list.DosageListPresenter;
import app.media.store.VitalsRepository;
import app.note.NoteRepository;
import app.ui.ViewUtils;

/**
 * Produces a DosageListPresenter on each get() by pulling fresh values from the three providers.
 */
public final class DosageListPresenterProvider implements h0.c.b {
    public final DosageListPresenterFactory factory;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> dataStoreProvider;
    public final j0.a.a<NoteRepository> historyStoreProvider;

    /**
     * Returns Object, so callers must cast the result to DosageListPresenter.
     */
    @Override
    public final Object get() {
        // Provider order must match the factory's parameters: context, data store, history store.
        DosageListPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             historyStoreProvider.get() );

        // Fails fast if the factory returns null; the binding is treated as non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Providers are kept as given and not queried until get() is called.
     */
    public DosageListPresenterProvider(
        DosageListPresenterFactory factory,
        j0.a.a<Context> contextProvider,
        j0.a.a<VitalsRepository> dataStoreProvider,
        j0.a.a<NoteRepository> historyStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.historyStoreProvider = historyStoreProvider;
    }

}
