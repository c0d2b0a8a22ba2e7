/*
 * Supplies the feeding screen presenter, built as FeedingPresenter from a context, a repository, a
 * feeding repository and a Storage.
 */
package app.setup.listeners;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.feeding.FeedingRepository;
import app.feeding.ui.FeedingPresenter;
import app.feeding.ui.ScreenPresenter;
import app.media.store.VitalsRepository;

public final class PresenterModule implements FeatureModule {
    public final ScreenPresenter createPresenter(Context context, VitalsRepository repo, FeedingRepository feedingRepository, Storage analytics) {
        return new FeedingPresenter(context, repo, feedingRepository, analytics);
    }
}
