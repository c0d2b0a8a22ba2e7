/*
 * Dependency-injection component for VaccinationListFragment, with a Callback interface that binds
 * this component to ListModule.
 */
package app.list.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.list.view.VaccinationListFragment

interface JaldaRiaListContract : ActivityComponent<VaccinationListFragment> {

    interface Callback : BaseCallbacks<JaldaRiaListContract, ListModule>
}
