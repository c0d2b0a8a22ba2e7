/*
 * Supplies the MenuScreenBuilder binding: every createMenuScreen call constructs a new
 * ProfilePresenter from the Context, OrganizationSource and VitalsRepository, in the order
 * received.
 */
package app.feature.profile.menu.di;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.feature.profile.menu.MenuScreenBuilder;
import app.feature.profile.menu.ProfilePresenter;
import app.remote.firestore.OrganizationSource;

public final class MenuScreenModule implements FeatureModule {

    public final MenuScreenBuilder createMenuScreen(Context context, OrganizationSource profileRepository, VitalsRepository settings) {
        return new ProfilePresenter(context, profileRepository, settings);
    }
}
