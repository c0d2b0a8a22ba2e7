package app.feeding.view;

import app.mvp.base.BasePresenter;

/**
 * View contract of the feeding screen.
 */
public interface FeedingView extends BasePresenter {
}
