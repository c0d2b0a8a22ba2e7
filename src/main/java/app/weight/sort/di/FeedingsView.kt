/*
 * Activity component for HealthListFragment, whose binder pairs it with SortModule.
 */
package app.weight.sort.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.health.list.HealthListFragment

interface FeedingsView : ActivityComponent<HealthListFragment> {

    interface FeedingsViewBinder : BaseCallbacks<FeedingsView, SortModule>
}
