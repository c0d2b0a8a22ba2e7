/*
 * Declares the component contract for appointment type screens, with a nested View2 callbacks
 * type.
 */
package app.appointment.contract2

import app.appointments2.AppointmentMessages
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface AppointmentTypeContract : ActivityComponent<AppointmentMessages> {
    interface View2 : BaseCallbacks<AppointmentTypeContract, AppointmentModule>
}
