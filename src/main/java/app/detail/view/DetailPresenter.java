/*
 * Presenter type for the detail screen, bound to DetailView.
 */
package app.detail.view;

import app.ui.base.AppointmentPresenter;

public interface DetailPresenter extends AppointmentPresenter<DetailView> {
}
