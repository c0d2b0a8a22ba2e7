package app.cages.shelter.changer;

import app.mvp.base.BasePresenter;

/**
 * View contract for the feed screen.
 */
public interface FeedView extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void setupComponent();

    /** Closes the loading dialog. */
    void hideLoading();
}
