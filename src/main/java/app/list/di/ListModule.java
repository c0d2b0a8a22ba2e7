/*
 * Builds the list screen's presenter: each createPresenter call returns a new
 * VaccinationListPresenter from the given context, vitals store and sync client.
 */
package app.list.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.di2.FeatureModule;
import app.list.view.ListPresenter;
import app.list.view.VaccinationListPresenter;
import app.media.store.VitalsRepository;

public final class ListModule implements FeatureModule {
    public final ListPresenter createPresenter(Context context, VitalsRepository store, SyncClient config) {
        return new VaccinationListPresenter(context, store, config);
    }
}
