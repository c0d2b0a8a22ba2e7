/*
 * Presenter contract for the incident list, adding nothing beyond MvpPresenter.
 */
package app.incident.list;

import app.mvp.base.MvpPresenter;

public interface IncidentListContract extends MvpPresenter<IncidentListView> {

}
