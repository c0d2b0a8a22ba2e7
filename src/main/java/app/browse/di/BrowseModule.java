package app.browse.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.browse.view.BrowsePresenter;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import jaldaria.list.ui.JaldaRiaListPresenter;

/**
 * Binds BrowsePresenter to JaldaRiaListPresenter and creates a new instance on each call.
 */
public final class BrowseModule implements FeatureModule {
    public final BrowsePresenter createPresenter(Context context, VitalsRepository store, SyncClient config) {
        return new JaldaRiaListPresenter(context, store, config);
    }
}
