/*
 * Declares a component interface bound to CareFragment, with a nested Factory typed through
 * BaseCallbacks.
 */
package app.appointment.contract

import appointment.list.CareFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

internal interface AppointmentContract : ActivityComponent<CareFragment> {

    interface Factory : BaseCallbacks<AppointmentContract, AppointmentListFactory>
}
