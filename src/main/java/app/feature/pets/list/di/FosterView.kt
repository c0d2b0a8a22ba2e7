/*
 * Declares a component interface for FosterListFragment, with a nested callbacks interface pairing
 * it with AppointmentsScreenModule.
 */
package app.feature.pets.list.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feature.pets.list.FosterListFragment

interface FosterView :
    ActivityComponent<FosterListFragment> {

    interface FosterSelection : BaseCallbacks<
            FosterView,
            AppointmentsScreenModule>

}
