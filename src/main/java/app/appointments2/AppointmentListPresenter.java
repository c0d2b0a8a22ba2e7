package app.appointments2;

import app.mvp.base.BasePresenter;

/**
 * Interface for PetAppointments list.
 *
 * MVP contract for the appointment list.
 */
public interface AppointmentListPresenter extends BasePresenter {

    /** Takes away the loading message of a save or delete. */
    void hideLoading();
}
