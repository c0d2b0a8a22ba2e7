/*
 * Presenter type bound to CloseScreenComponent; declares no methods of its own.
 */
package app.feature.pets.close;

import app.mvp.base.MvpPresenter;

public interface CloseScreenBuilder extends MvpPresenter<CloseScreenComponent> {
}
