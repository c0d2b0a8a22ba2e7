/*
 * Declares a component for ChooseOrganizationFragment, and a Presenter whose callbacks are typed
 * on this contract and ApptsTypeModule.
 */
package app.telbetra.picker.di

import app.telbetra.picker.ChooseOrganizationFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface ApptTypeContract : ActivityComponent<ChooseOrganizationFragment> {

  interface Presenter: BaseCallbacks<ApptTypeContract, ApptsTypeModule>

}
