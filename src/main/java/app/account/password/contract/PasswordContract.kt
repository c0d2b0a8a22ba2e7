/*
 * Declares the component type tied to EditProfileFragment and a nested view contract parameterized
 * by it.
 */
package app.account.password.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.profile.edit.EditProfileFragment

interface PasswordContract : ActivityComponent<EditProfileFragment> {
  interface PasswordViewContract : BaseCallbacks<PasswordContract, SupportScreenModule>
}
