/*
 * Presenter contract typed by EditScreenSubcomponent; EditScreenModule supplies its presenter.
 */
package app.edit.screen;

import app.mvp.base.MvpPresenter;

public interface EditScreenComponent
        extends MvpPresenter<EditScreenSubcomponent> {
}
