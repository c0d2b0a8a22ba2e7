package app.feeding.ui;

import app.mvp.base.BasePresenter;

/**
 * View contract for the feeding screen; it adds no members.
 */
public interface ScreenView extends BasePresenter {
}
