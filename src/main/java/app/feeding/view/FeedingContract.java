package app.feeding.view;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract of the feeding screen, bound to a {@link FeedingView}.
 */
public interface FeedingContract extends MvpPresenter<FeedingView> {
}
