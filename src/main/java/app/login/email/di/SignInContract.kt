/*
 * Component contract typed to SignUpFragment, nesting a Presenter interface bound to BaseCallbacks
 * with EmailModule.
 */
package app.login.email.di

import app.auth.signin.SignUpFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface SignInContract : ActivityComponent<SignUpFragment> {
    interface Presenter: BaseCallbacks<SignInContract, EmailModule>
}
