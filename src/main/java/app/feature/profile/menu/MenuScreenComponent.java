package app.feature.profile.menu;

import app.mvp.base.BasePresenter;

/**
 * View contract the menu screen presenter drives.
 */
public interface MenuScreenComponent extends BasePresenter {
}
