package app.telbetra.picker;

import app.mvp.base.MvpPresenter;

/**
 * Interface ApptsTypeView
 *
 * MVP contract for the appointment type picker.
 */
public interface ApptsTypeView extends MvpPresenter<ApptsTypePresenter> {

}
