/*
 * Provides DetailScreenComponent to Dagger through DetailScreenFactory.
 */
package app.detail.screen.di;

import android.content.Context;

import app.detail.screen.DetailScreenComponent;
import app.detail.screen.VerifyEmailPresenter;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

public final class DetailScreenModule
        implements FeatureModule {


    /**
     * Returns a new VerifyEmailPresenter on each call, with the VitalsRepository as its second
     * argument.
     */
    public final DetailScreenComponent createScreen(Context context, VitalsRepository parameter) {
        return new VerifyEmailPresenter(context, parameter);
    }

}
