/*
 * Reminder screen presenter contract bound to ReminderView, adding no methods.
 */
package app.medication.schedule;

import app.mvp.base.MvpPresenter;

public interface ReminderPresenter extends MvpPresenter<ReminderView> {
}
