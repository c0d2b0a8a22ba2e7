/*
 * Component contract for SurgeriesListFragment, nesting a presenter callbacks type parameterized
 * by itself and DetailModule.
 */
package app.detail.di

import app.detail.view.SurgeriesListFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface VaccinationListContract: ActivityComponent<SurgeriesListFragment> {
    interface ContractPresenter : BaseCallbacks<VaccinationListContract, DetailModule>
}
