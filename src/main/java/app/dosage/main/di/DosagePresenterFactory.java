/*
 * Module method that turns a context and the vitals and note repositories into a new
 * DosagePresenterImpl on every call, handed out under the DosagePresenter interface.
 */
package app.dosage.main.di;

import android.content.Context;

import app.dosage.main.DosagePresenter;
import app.dosage.main.DosagePresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.note.NoteRepository;

public final class DosagePresenterFactory implements FeatureModule {
    public final DosagePresenter createPresenter(
        Context context,
        VitalsRepository dataStore,
        NoteRepository historyStore) {

        return new DosagePresenterImpl( context,
                                        dataStore,
                                        historyStore );
    }
}
