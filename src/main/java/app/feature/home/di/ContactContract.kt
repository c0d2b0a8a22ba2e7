/*
 * Declares the contacts component over ContactsFragment, with a nested view-callback type bound to
 * HomeScreenModule.
 */
package app.feature.home.di

import app.contacts.ui.ContactsFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface ContactContract: ActivityComponent<ContactsFragment> {
    interface ContactContractView: BaseCallbacks<ContactContract, HomeScreenModule>
}
