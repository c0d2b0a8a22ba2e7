/*
 * Supplies the about-screen builder: each call makes a new AboutScreen from the given context and
 * settings store and returns it typed as AboutScreenBuilder.
 */
package app.cache.di;

import android.content.Context;

import app.account.password.ui.AboutScreen;
import app.account.password.ui.AboutScreenBuilder;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

public final class CacheModule implements FeatureModule {
    public final AboutScreenBuilder provideAboutScreenBuilder(Context context,
                                                              VitalsRepository settings) {
        return new AboutScreen(context, settings);
    }
}
