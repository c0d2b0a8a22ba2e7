package app.feed;

import app.mvp.base.BasePresenter;

/**
 * View contract for the feed screen; it declares nothing beyond BasePresenter.
 */
public interface FeedView extends BasePresenter {
}
