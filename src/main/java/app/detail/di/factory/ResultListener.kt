/*
 * Declares a component interface for ChooseOrganizationFragment, with a nested Callback that ties
 * it to DetailModule through BaseCallbacks.
 */
package app.detail.di.factory

import app.detail.di2.ChooseOrganizationFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface ResultListener : ActivityComponent<ChooseOrganizationFragment>{
    interface Callback : BaseCallbacks<ResultListener, DetailModule>

}
