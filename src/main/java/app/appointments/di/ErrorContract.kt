/*
 * Declares an ActivityComponent typed on PetsListFragment, whose Callbacks pair it with
 * AppointmentsModule.
 */
package app.appointments.di

import app.appointments.PetsListFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface ErrorContract : ActivityComponent<PetsListFragment> {

    interface Callbacks : BaseCallbacks<ErrorContract, AppointmentsModule>
}
