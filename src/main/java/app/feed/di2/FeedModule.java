/*
 * Provides the feed presenter. Each call makes a new FeedPresenterImpl from the five given
 * dependencies and returns it typed as FeedPresenter.
 */
package app.feed.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.cages.shelter.changer.FeedPresenter;
import app.cages.shelter.changer.FeedPresenterImpl;
import app.data.multimedia.MultimediaMarker;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class FeedModule implements FeatureModule {
    public final FeedPresenter provideFeedPresenter(Context context,
                                                    OrganizationSource repository,
                                                    AnimalLookup storage,
                                                    MultimediaMarker multimediaMarker,
                                                    VitalsRepository settingsStore) {
        // The arguments pass straight through in the constructor's order. All five have distinct
        // types, so swapping two of them would not compile.
        return new FeedPresenterImpl(context, repository, storage, multimediaMarker, settingsStore);
    }
}
