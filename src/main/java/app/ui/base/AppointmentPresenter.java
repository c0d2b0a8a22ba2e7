package app.ui.base;

import app.mvp.base.MvpPresenter;

/**
 * Connects to {@link app.ui.base.AppointmentsView}.
 */

public interface AppointmentPresenter<T extends AppointmentsView>
        extends MvpPresenter<T> {

}
