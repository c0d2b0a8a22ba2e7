/*
 * Presenter for the sign-up screen. It validates the form, claims the shelter code through the
 * repository, and holds state the callbacks read: the chosen country and the shelter id.
 * attemptSignIn starts the flow, and CodeVerifiedHandler or ShowErrorCallback receives the claim's
 * result.
 */
package app.auth.signin

import android.content.Context
import app.login.GoogleLoginComponent
import app.login.GoogleLoginComponentBuilder
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.FirestoreDataRepository
import app.remote.firestore.OrganizationSource
import app.ui.base.BaseFragment
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import javax.inject.Inject

class SignInPresenter @Inject constructor(
    @JvmField val context:Context,
    val userStore: VitalsRepository,
    val apiService: OrganizationSource
)  : AbstractPresenter<GoogleLoginComponent>(), GoogleLoginComponentBuilder{

    @JvmField var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    var selectedCountry: app.drawables.Country? = null
    /**
     * SignInListener copies this onto the saved user. It stays null until something assigns it.
     */
    var shelterId : String? = null

    override fun destroy() {
        (view as SignUpFragment?)?.run {
            setCountryCode("+1", "ca".uppercase())
        }
    }

    fun attemptSignIn() {
        view?.signOut()

        // A null view counts as invalid, so the else branch runs with no view to show the error
        // on.
        val isValid = view?.resetUi() ?: false
        if (isValid) {
            (view as BaseFragment?)?.hideKeyboard()
            (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            // When the code is optional or the view is null, "NoCode" is claimed. Otherwise the
            // view's code is used, and it must be non-null here.
            val codeName = (view as SignUpFragment?)?.takeIf {!it.shelterCodeOptional}?.let { it.shelterCodeName!! } ?: "NoCode"
            (apiService as FirestoreDataRepository).claimShelterCode(codeName, CodeVerifiedHandler(this), ShowErrorCallback(this))
        } else {
            (view as BaseFragment?)?.showError(context.getString(R.string.str_validation_error), null,
                context.getString(R.string.str_fields_validate_error))
        }
    }

    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }
}
