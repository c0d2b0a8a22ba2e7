package app.cages.shelter.changer;

import app.mvp.base.BasePresenter;

/**
 * View contract for the feed screen.
 */
public interface FeedView extends BasePresenter {
}
