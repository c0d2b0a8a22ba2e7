package app.incident.detail;

import com.tordavik.cages.data.models.IncidentModel;

import app.mvp.base.BasePresenter;

/**
 * The incident form: hands over the incident its fields describe and reports a failed call.
 */
public interface IncidentDetailView extends BasePresenter {

  IncidentModel collectIncident();

  void showNetworkError();
}
