/*
 * Ties MedicationListFragment to ActivityComponent, and nests a Factory that pairs this contract
 * with MedicationPresenterFactory through BaseCallbacks.
 */
package app.medication.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.medication.MedicationListFragment

interface MedicationListContract : ActivityComponent<MedicationListFragment> {

    interface Factory : BaseCallbacks<MedicationListContract, MedicationPresenterFactory>

}
