/*
 * Activity component type for MedicationsFragment; its nested navigator's callbacks pair this
 * contract with DetailModule.
 */
package app.detail.di3

import app.detail.MedicationsFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface MedicationListContract : ActivityComponent<MedicationsFragment> {

    interface MedicationListNavigator : BaseCallbacks<MedicationListContract, DetailModule>
}
