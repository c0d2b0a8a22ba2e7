/*
 * Declares a component typed on PetHealthFragment, plus a host callback type pairing it with
 * ConditionModule.
 */
package app.condition.module

import app.condition.view.PetHealthFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface PetHealthListView : ActivityComponent<PetHealthFragment> {
    interface PetHealthHost : BaseCallbacks<PetHealthListView, ConditionModule>
}
