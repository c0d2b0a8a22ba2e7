package app.incident.detail;

import app.mvp.base.BasePresenter;

/**
 * Marker view contract with no methods of its own.
 */
public interface IncidentDetailView extends BasePresenter {

}
