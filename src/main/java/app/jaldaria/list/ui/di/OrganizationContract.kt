/*
 * Declares the injection component for JaldaRiaListFragment and a Listener callback type that
 * binds it to BrowseModule through BaseCallbacks.
 */
package app.jaldaria.list.ui.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.browse.di.BrowseModule
import jaldaria.list.ui.JaldaRiaListFragment

/**
 * An activity component for [JaldaRiaListFragment]
 */
interface OrganizationContract : ActivityComponent<JaldaRiaListFragment> {

    interface Listener : BaseCallbacks<OrganizationContract, BrowseModule>

}
