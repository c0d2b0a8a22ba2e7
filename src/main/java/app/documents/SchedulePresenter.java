package app.documents;

import app.mvp.base.BasePresenter;

/**
 * SchedulePresenter
 */
public interface SchedulePresenter extends BasePresenter {

}
