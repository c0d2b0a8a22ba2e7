/*
 * Presenter interface parameterised by HistoryView, with no methods beyond those of MvpPresenter.
 */
package app.foster.detail;

import app.mvp.base.MvpPresenter;

public interface HistoryPresenter extends MvpPresenter<HistoryView> {
}
