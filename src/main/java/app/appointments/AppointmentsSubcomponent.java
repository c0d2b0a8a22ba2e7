/*
 * View contract for AppointmentsPresenter; it adds nothing to BasePresenter.
 */
package app.appointments;

import app.mvp.base.BasePresenter;

public interface AppointmentsSubcomponent
        extends BasePresenter {
}
