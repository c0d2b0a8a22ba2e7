package app.documents;

import app.mvp.base.MvpPresenter;

/**
 * Contract interface for schedule view.
 *
 * Presenter class will implement this interface.
 */
public interface ScheduleView extends MvpPresenter<SchedulePresenter> {
}
