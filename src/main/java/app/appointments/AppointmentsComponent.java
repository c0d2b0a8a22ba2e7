/*
 * Presenter contract typed by AppointmentsSubcomponent; AppointmentsModule supplies
 * AppointmentsPresenter for it.
 */
package app.appointments;

import app.mvp.base.MvpPresenter;

public interface AppointmentsComponent
        extends MvpPresenter<AppointmentsSubcomponent> {
}
