/*
 * View contract for the incident list; it declares nothing beyond BasePresenter.
 */
package app.incident.list;

import app.mvp.base.BasePresenter;

public interface IncidentListView extends BasePresenter {

}
