/*
 * Builds the profile presenter: each createPresenter call returns a new ProfilePresenterImpl
 * holding the given context, vitals store and organization source.
 */
package app.org.actions.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.org.actions.ProfilePresenter;
import app.org.actions.ProfilePresenterImpl;
import app.remote.firestore.OrganizationSource;

public final class ProfileModule implements FeatureModule {
    public final ProfilePresenter createPresenter(Context context, VitalsRepository store, OrganizationSource settings) {
        return new ProfilePresenterImpl(context, store, settings);
    }
}
