/*
 * Activity component that FeedingStatusFragment resolves to inject itself; its binder pairs it
 * with FeedingModule.
 */
package app.feeding.module

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feeding.view.FeedingStatusFragment

interface StatusRouter : ActivityComponent<FeedingStatusFragment> {

    interface StatusRouterBinder : BaseCallbacks<StatusRouter, FeedingModule>
}
