/*
 * Declares an activity component for HealthDetailFragment, with a nested Host callbacks interface.
 */
package app.weight.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.health.detail.HealthDetailFragment

interface ListContract:ActivityComponent<HealthDetailFragment>{
    interface Host:BaseCallbacks<ListContract,WeightModule>
}
