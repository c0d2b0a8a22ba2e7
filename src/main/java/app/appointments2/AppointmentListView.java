package app.appointments2;

import app.mvp.base.MvpPresenter;

/**
 * Interface for PetAppointments list.
 *
 * Presenter implements this interface.
 */
public interface AppointmentListView extends MvpPresenter<AppointmentListPresenter> {
}
