/*
 * Presenter contract for the feed screen, bound to FeedView through MvpPresenter.
 */
package app.feed;

import app.mvp.base.MvpPresenter;

public interface FeedPresenter
        extends MvpPresenter<FeedView> {
}
