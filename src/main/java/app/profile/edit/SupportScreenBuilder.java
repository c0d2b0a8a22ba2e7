/*
 * Presenter type bound to SupportScreenComponent; declares no methods of its own.
 */
package app.profile.edit;

import app.mvp.base.MvpPresenter;

public interface SupportScreenBuilder extends MvpPresenter<SupportScreenComponent> {
}
