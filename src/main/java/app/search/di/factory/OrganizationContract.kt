/*
 * Declares OrganizationContract as an ActivityComponent over OrganizationFragment, with a nested
 * callbacks interface typed by this contract and SearchModule.
 */
package app.search.di.factory

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.org.view.OrganizationFragment

interface OrganizationContract : ActivityComponent<OrganizationFragment> {

    interface OrganizationPresenterBinding : BaseCallbacks<OrganizationContract, SearchModule> {
    }


}
