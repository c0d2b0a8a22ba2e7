/*
 * Declares the injection component for OrganizationDetailsFragment, with a Callback type that
 * binds it to ProfileModule through BaseCallbacks.
 */
package app.org.actions.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.org.actions.OrganizationDetailsFragment

/**
 * An activity component for [OrganizationDetailsFragment]
 */
interface OrganizationSelectContract : ActivityComponent<OrganizationDetailsFragment> {
    interface Callback : BaseCallbacks<OrganizationSelectContract, ProfileModule>
}
