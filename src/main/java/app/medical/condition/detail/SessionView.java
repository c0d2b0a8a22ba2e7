package app.medical.condition.detail;

import app.mvp.base.BasePresenter;

/**
 * View side of the session detail screen. It adds nothing to BasePresenter.
 */
public interface SessionView extends BasePresenter {
}
