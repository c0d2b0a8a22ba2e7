/*
 * Declares a component contract typed on MedicationDetailFragment, with a Binder linking it to
 * ListModule through BaseCallbacks.
 */
package app.list.di2

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.list.MedicationDetailFragment

interface DetailScreenContract : ActivityComponent<MedicationDetailFragment> {
    interface Binder : BaseCallbacks<DetailScreenContract, ListModule>
}
