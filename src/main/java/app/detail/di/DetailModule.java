/*
 * Builds the detail screen's presenter: each createPresenter call returns a new SurgeriesPresenter
 * made from the given context, vitals store and sync client.
 */
package app.detail.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.detail.view.DetailPresenter;
import app.detail.view.SurgeriesPresenter;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

public final class DetailModule implements FeatureModule {
    public final DetailPresenter createPresenter(Context context, VitalsRepository store, SyncClient config) {
        return new SurgeriesPresenter(context, store, config);
    }
}
