/*
 * Handles the result of a shelter code check, given as a nullable code. A null code ends in an OK
 * dialog with the wrong-code message. A code is stored as presenter.shelterId, and then, if the
 * network is up, a Firebase account is created from the form's e-mail and password, with
 * EmailSignInListener handling completion. Every cast assumes presenter.view is a SignUpFragment
 * or null.
 */
package app.auth.signin

import app.login.GoogleLoginComponent
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.tordavik.cages.alarm.R

/**
 * Handles the result of the shelter code check: shows an error dialog when no code came back, otherwise keeps
 * the code and starts the Firebase request with the entered e-mail and password.
 */
class CodeVerifiedHandler(private val presenter: SignInPresenter) : (String?) -> Unit {
    override fun invoke(shelterCode: String?) {

        presenter.view?.hideLoading()

        if (shelterCode == null) {

            presenter.view?.hideLoading()

            (presenter.view as BaseFragment?)?.showOkDialog(null,
                    (presenter.view as BaseFragment?)?.activity?.getString(R.string.str_wrong_code)
                            ?: "Error", (presenter.view as BaseFragment?)?.activity?.getString(R.string.dialog_ok)
                    ?: "",
                    NoOpAction)
        } else {

            // The code is stored before the network check, so it stays set even when no request is
            // sent.
            presenter.shelterId = shelterCode

            if (ViewUtils.isNetworkAvailable(presenter.context)) {

                val email = (presenter.view as SignUpFragment?)?.email

                val password = (presenter.view as SignUpFragment?)?.let {
                    it.requireView().findViewById<TextInputEditText>(R.id.text_password).text.toString()
                }
                val activity = (presenter.view as BaseFragment?)?.activity

                if (email != null && password != null && activity != null) {

                    (presenter.view as BaseFragment?)?.showMessageRes(R.string.str_loading)

                    // The listener is bound to the activity, so Firebase removes it when that
                    // activity stops.
                    presenter.firebaseAuth.createUserWithEmailAndPassword(email,
                            password).addOnCompleteListener(activity, EmailSignInListener(presenter, email, password))

                } else {

                    (presenter.view as BaseFragment?)?.showError("Error code: 052", null,
                            (presenter.view as BaseFragment)
                            .getString(R.string.str_error_something_went_wrong))
                }

            } else {

                (presenter.view as BaseFragment?)?.showNetworkError()
            }

        }
    }
}
