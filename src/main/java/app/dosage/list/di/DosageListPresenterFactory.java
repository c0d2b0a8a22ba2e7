/*
 * Builds the dosage list presenter. createPresenter passes the context and both repositories
 * straight into a new NotesPresenter, so each call yields a separate instance, returned as
 * DosageListPresenter.
 */
package app.dosage.list.di;

import android.content.Context;

import app.dosage.list.DosageListPresenter;
import app.dosage.list.NotesPresenter;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.note.NoteRepository;

public final class DosageListPresenterFactory implements FeatureModule {
    public final DosageListPresenter createPresenter(
        Context context,
        VitalsRepository dataStore,
        NoteRepository historyStore) {

        return new NotesPresenter( context,
                                   dataStore,
                                   historyStore );
    }
}
