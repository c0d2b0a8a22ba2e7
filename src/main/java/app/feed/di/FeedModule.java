/*
 * Feature module whose one factory method builds the feed presenter as a new FeedPresenterImpl
 * from a Context and the vitals and wellness repositories.
 */
package app.feed.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.feed.FeedPresenter;
import app.feed.FeedPresenterImpl;
import app.media.store.VitalsRepository;
import app.wellness.WellnessRepository;

public final class FeedModule implements FeatureModule {


    public final FeedPresenter createPresenter(
            Context context,
            VitalsRepository repository,
            WellnessRepository wellnessRepository) {
        return new FeedPresenterImpl(context, repository, wellnessRepository);
    }


}
