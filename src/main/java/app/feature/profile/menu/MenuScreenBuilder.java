/*
 * Presenter type bound to MenuScreenComponent; declares no methods of its own.
 */
package app.feature.profile.menu;

import app.mvp.base.MvpPresenter;

public interface MenuScreenBuilder extends MvpPresenter<MenuScreenComponent> {
}
