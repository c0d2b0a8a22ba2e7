/*
 * Dagger factory that makes a dosage list presenter on demand from the module and one provider per
 * dependency. get() pulls a context, a vitals repository and a note repository from those
 * providers in argument order. It hands them to the module's createPresenter and returns the
 * result once it passes a null check. Nothing is cached, so every get() builds a fresh presenter.
 */
package app.dosage.list.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.dosage.list.DosageListPresenter;
import app.media.store.VitalsRepository;
import app.note.NoteRepository;

public final class DosageListPresenterProvider implements dagger.internal.Factory {
    public final DosageListPresenterFactory factory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> dataStoreProvider;
    public final javax.inject.Provider<NoteRepository> historyStoreProvider;

    @Override
    public final Object get() {
        DosageListPresenter presenter = factory.
            createPresenter( contextProvider.get(),
                             dataStoreProvider.get(),
                             historyStoreProvider.get() );

        // Dagger's checkNotNull throws NullPointerException with this message if the module
        // returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public DosageListPresenterProvider(
        DosageListPresenterFactory factory,
        javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<VitalsRepository> dataStoreProvider,
        javax.inject.Provider<NoteRepository> historyStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.historyStoreProvider = historyStoreProvider;
    }

}
