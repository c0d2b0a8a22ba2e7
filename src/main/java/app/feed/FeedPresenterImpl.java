/*
 * Feed presenter that keeps the vitals and wellness repositories given to its constructor in
 * public final fields, and whose result and teardown hooks do nothing.
 */
package app.feed;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.wellness.WellnessRepository;

public final class FeedPresenterImpl extends AbstractPresenter<FeedView>
        implements FeedPresenter {
    public final VitalsRepository repository;
    /**
     * Holds the WellnessRepository passed in as wellnessRepository.
     */
    public final WellnessRepository cache;

    public FeedPresenterImpl(
            Context context,
            VitalsRepository repository,
            WellnessRepository wellnessRepository
    ) {
        this.repository = repository;
        this.cache = wellnessRepository;
    }



    /**
     * The body is empty, so a result delivered to the feed screen changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
