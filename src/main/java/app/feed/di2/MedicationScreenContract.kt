/*
 * Declares a component contract typed on ChangeSheltersFragment, with a Binder pairing the
 * contract with FeedModule through BaseCallbacks.
 */
package app.feed.di2

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.cages.shelter.changer.ChangeSheltersFragment

interface MedicationScreenContract : ActivityComponent<ChangeSheltersFragment> {
    interface Binder : BaseCallbacks<MedicationScreenContract, FeedModule>
}
