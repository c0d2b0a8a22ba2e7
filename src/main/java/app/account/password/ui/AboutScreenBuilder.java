/*
 * Presenter type bound to AboutScreenComponent; declares no methods of its own.
 */
package app.account.password.ui;

import app.mvp.base.MvpPresenter;

public interface AboutScreenBuilder extends MvpPresenter<AboutScreenComponent> {
}
