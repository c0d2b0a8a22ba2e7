/*
 * Declares the activity component for SetUpTimeFragment, with a callbacks interface that pairs it
 * with MedicationModule.
 */
package app.medication.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.medication2.SetUpTimeFragment

interface SetUpTimeContract : ActivityComponent<SetUpTimeFragment> {
    interface SetUpTimeListener : BaseCallbacks<SetUpTimeContract, MedicationModule>
}
