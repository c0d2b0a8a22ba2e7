/*
 * Presenter type for the medical condition form, bound to SessionView.
 */
package app.medical.condition.detail;

import app.mvp.base.MvpPresenter;

public interface SessionPresenter extends MvpPresenter<SessionView> {
}
