package app.medication.schedule;

import app.mvp.base.BasePresenter;

/**
 * View contract for the reminder screen.
 */
public interface ReminderView extends BasePresenter {
}
