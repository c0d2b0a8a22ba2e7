/*
 * Presenter contract of the pet form, typed by ToolbarSubcomponent; ToolbarModule supplies
 * AnimalEditPresenter.
 */
package app.animal.edit;

import app.mvp.base.MvpPresenter;

public interface ToolbarComponent
        extends MvpPresenter<ToolbarSubcomponent> {
}
