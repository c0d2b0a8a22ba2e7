/*
 * Declares the component contract for MedicalConditionDetailFragment, with a nested callbacks type
 * that pairs it with PresenterModule.
 */
package app.medical.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.medical.condition.detail.MedicalConditionDetailFragment

interface MedicalConditionContract : ActivityComponent<MedicalConditionDetailFragment> {
    interface MedicalConditionCallbacks : BaseCallbacks<MedicalConditionContract, PresenterModule>
}
