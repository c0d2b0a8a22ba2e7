/*
 * Presenter contract of the animal list screen, bound to an AnimalListView.
 */
package app.animals.ui;

import app.mvp.base.MvpPresenter;

public interface AnimalListPresenter extends MvpPresenter<AnimalListView> {

}
