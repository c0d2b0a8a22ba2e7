/*
 * Presenter type bound to HomeScreenComponent; declares no methods of its own.
 */
package app.contacts.ui;

import app.mvp.base.MvpPresenter;

public interface HomeScreenBuilder extends MvpPresenter<HomeScreenComponent> {
}
