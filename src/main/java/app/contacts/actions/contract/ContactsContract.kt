/*
 * Contract binding ContactEditFragment as the component view, with a Presenter built on
 * BaseCallbacks over ReportFactory.
 */
package app.contacts.actions.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.contact.edit.ContactEditFragment

interface ContactsContract : ActivityComponent<ContactEditFragment> {
    interface Presenter : BaseCallbacks<ContactsContract, ReportFactory>
}
