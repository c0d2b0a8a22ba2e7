/*
 * Declares a contract type over PetApptsDetailFragment, with a nested Presenter callbacks type.
 */
package app.appts.contract

import app.appointment.edit.PetApptsDetailFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface ApptsContract : ActivityComponent<PetApptsDetailFragment> {

  interface Presenter : BaseCallbacks<ApptsContract, ContactsModule>

}
