package app.documents;

import app.mvp.base.BasePresenter;

/**
 * SchedulePresenter
 */
public interface SchedulePresenter extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void attachPresenter();
}
