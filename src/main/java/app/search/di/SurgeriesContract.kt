/*
 * Component contract that injects SpecVisitListFragment, with callbacks typed to SearchModule.
 */
package app.search.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.search.view.SpecVisitListFragment

interface SurgeriesContract: ActivityComponent<SpecVisitListFragment> {

    interface ViewListener: BaseCallbacks<SurgeriesContract, SearchModule>
}
