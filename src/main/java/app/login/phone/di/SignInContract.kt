/*
 * Defines the SignInFragment component and a Presenter callback type tied to PhoneModule.
 */
package app.login.phone.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.signin.ui.SignInFragment

interface SignInContract : ActivityComponent<SignInFragment> {

  interface Presenter:BaseCallbacks<SignInContract,PhoneModule>

}
