/*
 * Declares the ActivityComponent for SignUpOwnerFragment, together with its nested Presenter
 * callbacks type.
 */
package app.login.firebase.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.login.firebase.SignUpOwnerFragment

interface SignUpView : ActivityComponent<SignUpOwnerFragment> {

    interface Presenter : BaseCallbacks<SignUpView, FirebaseModule>
}
