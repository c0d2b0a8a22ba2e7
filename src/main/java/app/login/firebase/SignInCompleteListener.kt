/*
 * Handles the result of a Firebase auth task during owner sign-up. On success it reads name, email
 * and formatted phone from the sign-up fragment, builds a UserModel keyed by the Firebase uid with
 * the pet-owner role, and asks the Firestore repository to save it, with SignUpSuccessAction and
 * SignUpFailureAction as the outcome callbacks. On failure it logs, detaches the view, signs out
 * and shows error 002.
 */
package app.login.firebase

import app.remote.firestore.FirestoreDataRepository
import app.ui.base.BaseFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import kotlinx.android.synthetic.main.fragment_sign_up_owner.*
import app.log.Log as Log2

class SignInCompleteListener(
      private val presenter: SignUpPresenter
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val firebaseUser = task.result?.user
            Log2.debug("signInWithEmail:success, user = $firebaseUser, user.uuid = ${firebaseUser?.uid}")

            // A successful task without a user neither saves anything nor shows an error.
            if (firebaseUser != null) {
                // If the view is gone, each of these reads yields null and the UserModel is built
                // with nulls.
                val name = (presenter.view as SignUpOwnerFragment?)?.text_name?.text?.toString()
                val email = (presenter.view as SignUpOwnerFragment?)?.getEmail()
                val phone = (presenter.view as SignUpOwnerFragment?)?.run {
                    // The country code is joined directly before the local digits, for example
                    // "+1" and "5551234" give "+15551234", before formatting.
                    formatPhoneNumber(tv_country_code.text.toString() + text_phone.text.toString())
                }

                val userModel = UserModel(firebaseUser.uid, name, email, phone, currentRole = "pet-owner")
                // "pet-owner" is both the current role and an entry in the roles list.
                userModel.roles.add("pet-owner")
                (presenter.view as SignUpOwnerFragment?)?.run {
                    // Referral fields are filled only when hasReferrer is false: the presenter's
                    // verificationId becomes referrerId and the shelter-code text becomes
                    // referralCode.
                    if (!hasReferrer) {
                        userModel.referrerId = this@SignInCompleteListener.presenter.verificationId
                        userModel.referralCode = shelter_code_name.text.toString()
                    }
                }

                (presenter.validator as FirestoreDataRepository).saveUser(
                        userModel,
                        SignUpSuccessAction(presenter, userModel),
                        SignUpFailureAction(presenter)
                )
            }
        } else {
            // If sign in fails, display a message to the user.
            Log2.error("signInWithEmail:failure", task.exception)
            presenter.view?.detachView()
            presenter.signOut()
            (presenter.view as BaseFragment?)?.let {
                it.showError(
                        "Error code: 002",
                        task.exception,
                        it.getString(R.string.str_error_something_went_wrong)
                )
            }
        }
    }
}
