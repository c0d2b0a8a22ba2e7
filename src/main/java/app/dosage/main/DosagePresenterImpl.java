/*
 * Presenter for DosageView, built from a context and two repositories. It keeps the
 * VitalsRepository and NoteRepository in final fields, which the constructor sets once and nothing
 * reassigns afterwards.
 */
package app.dosage.main;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;
import app.note.NoteRepository;

public final class DosagePresenterImpl extends AbstractPresenter<DosageView>
    implements DosagePresenter {

    public DosagePresenterImpl(
        Context context,
        VitalsRepository dataStore,
        NoteRepository historyStore) {

        this.dataStore = dataStore;
        this.historyStore = historyStore;
    }

    public final VitalsRepository dataStore;
    public final NoteRepository historyStore;

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
