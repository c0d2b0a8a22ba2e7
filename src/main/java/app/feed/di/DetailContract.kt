/*
 * Component type for the wellness detail fragment, with a callbacks interface that ties it to
 * FeedModule.
 */
package app.feed.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feed.WellnessDetailFragment

interface DetailContract : ActivityComponent<WellnessDetailFragment> {
    interface Listener : BaseCallbacks<DetailContract, FeedModule>
}
