package app.incident.detail;

import com.tordavik.cages.data.models.IncidentModel;

import app.mvp.base.MvpPresenter;

/**
 * Contract of the incident detail presenter: it saves the incident the form describes.
 */
public interface IncidentDetailContract extends MvpPresenter<IncidentDetailView> {

  void saveIncident(IncidentModel model);
}
