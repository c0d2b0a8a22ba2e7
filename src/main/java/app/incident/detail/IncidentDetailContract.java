package app.incident.detail;

import app.mvp.base.MvpPresenter;

/**
 * Marker contract for the incident detail presenter.
 */
public interface IncidentDetailContract extends MvpPresenter<IncidentDetailView> {

}
