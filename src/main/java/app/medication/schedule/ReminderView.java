package app.medication.schedule;

import app.mvp.base.BasePresenter;

/**
 * View contract for the reminder screen.
 */
public interface ReminderView extends BasePresenter {
    /** Tells the user that recording a dose failed. */
    void showErrorMessage(String msg);
}
