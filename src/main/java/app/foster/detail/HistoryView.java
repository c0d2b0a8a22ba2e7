/*
 * Interface with no members of its own; it extends BasePresenter and serves as HistoryPresenter's
 * type parameter.
 */
package app.foster.detail;

import app.mvp.base.BasePresenter;

public interface HistoryView extends BasePresenter {
}
