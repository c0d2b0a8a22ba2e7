package app.feed;

import app.mvp.base.BasePresenter;

/**
 * View contract for the feed screen; it declares nothing beyond BasePresenter.
 */
public interface FeedView extends BasePresenter {
    /** A failed save or delete: the loading message goes and a short error shows. */
    void onWellnessError();

    /** The wellness record as the fields show it now. */
    com.tordavik.cages.data.models.WellnessModel buildWellnessModel();
}
