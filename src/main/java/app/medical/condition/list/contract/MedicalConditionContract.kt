/*
 * Activity-scoped component for the medical conditions list fragment, with a nested callbacks
 * interface that pairs this component with SessionModule.
 */
package app.medical.condition.list.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.medical.condition.contract.SessionModule
import app.medical.list.MedicalConditionsFragment

interface MedicalConditionContract : ActivityComponent<MedicalConditionsFragment> {
    interface ContractListener : BaseCallbacks<MedicalConditionContract, SessionModule>
}
