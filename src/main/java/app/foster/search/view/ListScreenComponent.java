/*
 * Presenter contract typed by ListScreenSubcomponent; ListScreenModule supplies a
 * SearchAnimalPresenter for it.
 */
package app.foster.search.view;

import app.mvp.base.MvpPresenter;

public interface ListScreenComponent
        extends MvpPresenter<ListScreenSubcomponent> {
}
