/*
 * Builds the search screen's presenter: each createPresenter call returns a new
 * SpecVisitListPresenter from the given context, vitals store and sync client.
 */
package app.search.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.search.view.SearchPresenter;
import app.search.view.SpecVisitListPresenter;

public final class SearchModule implements FeatureModule {
    public final SearchPresenter createPresenter(Context context, VitalsRepository store, SyncClient config) {
        return new SpecVisitListPresenter(context, store, config);
    }
}
