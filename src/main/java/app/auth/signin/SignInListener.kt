/*
 * Completion handler for the Firebase email sign-in task. On success with a user, it reads the
 * name, email, phone and shelter code from the sign-up view and builds a foster-parent user model.
 * It then asks the repository to save that model, handing over OnSignInSuccess and
 * SignOutOnFailure as the outcome callbacks. On failure, it logs the exception, signs out and
 * shows error 005.
 */
package app.auth.signin

import android.widget.EditText
import android.widget.TextView
import app.log.Log
import app.remote.firestore.FirestoreDataRepository
import app.ui.base.BaseFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel

class SignInListener(val presenter: SignInPresenter) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // Sign in success, update UI with the signed-in user's information
            val user = task.result?.user
            Log.info("signInWithEmail:success, user = $user, user.uuid = ${user?.uid}")
            // When the task succeeds but carries no user, nothing further happens.
            if (user != null) {
                // create our own User model
                val name: String? = (presenter.view as SignUpFragment?)?.run {
                    (findCachedView(R.id.text_name) as EditText).text.toString()
                }
                val email = (presenter.view as SignUpFragment?)?.email
                // The phone number is the country code label followed by the typed digits, so "+1"
                // and "5551234" give "+15551234" before formatPhoneNumber runs.
                val phoneNumber = (presenter.view as SignUpFragment?)?.run {
                    val countryCode = findCachedView(R.id.tv_country_code) as TextView
                    formatPhoneNumber(countryCode.text.toString() +
                            (findCachedView(R.id.text_phone) as EditText).text.toString())
                }
                val codeName = (presenter.view as SignUpFragment?)?.shelterCodeName
                val appUser = UserModel(user.uid, name, email, phoneNumber, shelterCode = codeName,
                    currentRole = "foster-parent")
                // A null or blank code becomes "NoCode", replacing the value passed to the
                // constructor. Otherwise the view's code is read again.
                val shelter = if (codeName.isNullOrBlank()) "NoCode" else (presenter.view as SignUpFragment?)?.shelterCodeName!!
                appUser.shelterCode = shelter
                appUser.shelterId = presenter.shelterId
                // The role is also added to the roles collection, alongside currentRole.
                appUser.roles.add("foster-parent")
                // save User in db
                (presenter.apiService as FirestoreDataRepository).saveUser(appUser, OnSignInSuccess(presenter, appUser), SignOutOnFailure(presenter))
            }
        } else {
            // sign out
            Log.error("signInWithEmail:failure", task.exception)
            presenter.view?.detachView()
            presenter.signOut()

            (presenter.view as BaseFragment?)?.run {
                showError("Error code: 005", task.exception, getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
