/*
 * Module whose createPresenter wraps a context and a VitalsRepository in a new
 * HistoryPresenterImpl on each call, returned as HistoryPresenter.
 */
package app.foster.detail.contract;

import android.content.Context;

import app.foster.detail.HistoryPresenter;
import app.foster.detail.HistoryPresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

public final class HistoryPresenterFactory implements FeatureModule {

    public final HistoryPresenter createPresenter(
        Context context,
        VitalsRepository dataStore) {

        return new HistoryPresenterImpl(
            context,
                dataStore
        );
    }
}
