/*
 * Creates the feeding screen's presenter as a FeedingStatusPresenter, built anew on each call from
 * the Context, the vitals repository and the feeding repository.
 */
package app.feeding.module;

import android.content.Context;

import app.di2.FeatureModule;
import app.feeding.FeedingRepository;
import app.feeding.view.FeedingContract;
import app.feeding.view.FeedingStatusPresenter;
import app.media.store.VitalsRepository;

/**
 * DI module binding this feature's contract to its presenter implementation.
 */
@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "unused"})
public final class FeedingModule implements FeatureModule {

    // The settings argument is the FeedingRepository, and it is passed straight through as the
    // presenter's third constructor argument.
    public final FeedingContract createFeeding(Context context,
                                             VitalsRepository repository,
                                             FeedingRepository settings) {
        return new FeedingStatusPresenter(context, repository, settings);
    }
}
