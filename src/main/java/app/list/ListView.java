package app.list;

import app.mvp.base.BasePresenter;

/**
 * View contract for the list screen.
 */
public interface ListView extends BasePresenter {
}
