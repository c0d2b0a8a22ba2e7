/*
 * Presenter for the owner sign-up form shown by SignUpOwnerFragment. signUp clears the form's
 * errors and checks its fields through the LoginController view. If all fields pass, it hides the
 * keyboard, checks the network, and creates a Firebase account whose completion goes to
 * FirebaseSignInListener. Otherwise it shows a validation error. destroy resets the view's country
 * code to "+1" with "CA".
 */
package app.login.firebase

import android.content.Context
import app.login.EmailLoginComponent
import app.login.EmailLoginComponentBuilder
import app.login.LoginController
import app.mvp.base.AbstractPresenter
import app.remote.firestore.OrganizationSource
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.media.store.VitalsRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R

class SignUpPresenter (private val context: Context, val repository: VitalsRepository, val validator: OrganizationSource): AbstractPresenter<EmailLoginComponent>(),
        EmailLoginComponentBuilder {

    override fun destroy() {

        if (view != null) {

            (view as SignUpOwnerFragment).showCountryCode("+1", "ca".uppercase())
        }
    }

    /**
     * JvmField exposes auth as a plain public field to Java. signUp uses this instance, but
     * signOut does not.
     */
    @JvmField var auth: FirebaseAuth = FirebaseAuth.getInstance()
    var navigator: app.drawables.Country? = null

    var verificationId: String? = null

    /**
     * signOut must run before resetUi so that only the labels for fields failing now are visible.
     */
    fun signUp() {

        (view as LoginController?)?.signOut()

        // A null view makes this comparison false, so the flow falls to the validation-error
        // branch, where the showError call does nothing.
        if ((view as LoginController?)?.resetUi() == true) {

            (view as BaseFragment?)?.hideKeyboard()

            if (ViewUtils.isNetworkAvailable(context)) {

                val email = (view as SignUpOwnerFragment?)?.getEmail()

                val password = (view as SignUpOwnerFragment?)?.let {
                    it.requireView().findViewById<TextInputEditText>(R.id.text_password).text.toString()
                }
                val activity = (view as BaseFragment?)?.activity

                if (email != null && password != null && activity != null) {

                    (view as BaseFragment?)?.showMessageRes(R.string.str_loading)

                    // The listener is bound to the activity, so Firebase removes it when that
                    // activity stops.
                    auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activity, FirebaseSignInListener(
                            this, email, password))

                } else {

                    (view as BaseFragment?)?.showError("Error code: 055", null, (view as BaseFragment?)!!.getString(R.string.str_error_something_went_wrong))
                }
            } else {
                (view as BaseFragment?)?.showNetworkError()
            }
        } else {

            val tittle = context.getString(R.string.str_validation_error)
            val msg = context.getString(R.string.str_fields_validate_error)
            (view as BaseFragment?)?.showError(tittle, null, msg)
        }
    }

    /**
     * Acts on FirebaseAuth.getInstance() directly, not on the auth field.
     */
    fun signOut() {

        FirebaseAuth.getInstance().signOut()
    }
}
