/*
 * HistoryView presenter whose only state is the VitalsRepository handed to its constructor, held
 * in a final field.
 */
package app.foster.detail;

import android.content.Context;

import app.mvp.base.AbstractPresenter;
import app.media.store.VitalsRepository;

public final class HistoryPresenterImpl extends AbstractPresenter<HistoryView> implements HistoryPresenter {
    public HistoryPresenterImpl(
        Context context,
            VitalsRepository dataStore ) {
        this.dataStore = dataStore;
    }

    public final VitalsRepository dataStore;

    @Override
    public void destroy() {}
}
