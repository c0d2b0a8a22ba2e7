/*
 * Handles the result of an email sign-in for the presenter. On success, with both the result's
 * user and auth's current user present, it fetches the user model by the current user's uid. It
 * then stores that model in userStore, hides loading, updates all notifications through tokenStore
 * and refreshes calendars for the model's uuid, and a failed fetch shows error 050. On sign-in
 * failure it logs the exception, hides loading, calls the presenter's resetUi and shows error 012
 * with the exception message.
 */
package app.signin.ui

import app.domain.session.ReminderSync
import app.login.LoginComponent
import app.ui.base.BaseFragment as BaseFragmentView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser

class SignInListener(private val fragment: SignInPresenter) : OnCompleteListener<AuthResult> {


    override fun onComplete(task: Task<AuthResult>) {

        if (task.isSuccessful) {


            val result = task.result
            // A null result on success leaves user null, which stops the flow at the check below.
            val user: FirebaseUser? = if (result != null) result.user else null
            val userAuth = fragment.auth.currentUser

            app.log.Log.debug("signInWithEmail:success, user = $user, user.uuid = ${user?.uid}")

            // Both users must be present; otherwise the success path does nothing more.
            if (user != null && userAuth != null) {

                fragment.dataSource.fetchUser(
                    userAuth.uid,
                    { userModel: UserModel ->

                        fragment.userStore.user = userModel

                        fragment.view?.hideLoading()

                        // The user's reminders are scheduled once the new user is stored, before
                        // the calendars are brought up to date.
                        (fragment.tokenStore as ReminderSync).updateAllNotifications()


                        val userUuId = userModel.userUuid
                       // A missing uuid is passed as an empty string rather than skipped.
                       fragment .refreshCalendars(userUuId ?: "")


                    },
                    { throwable: Throwable ->

                        fragment.view?.hideLoading()

                        // This local shadows the property, so the presenter is reached through
                        // this.fragment here.
                        val fragment = this.fragment.view as BaseFragmentView?
                        if (fragment != null) {
                            fragment.showError("Error code: 050", throwable, fragment.getString(R.string.str_error_something_went_wrong))
                        }

                    }
                )

            }

        } else {

            app.log.Log.error("signInWithEmail:failure", task.exception)

            fragment.view?.hideLoading()

            fragment.resetUi()


            // As in the fetch error handler, this local shadows the presenter property and holds
            // its view.
            val fragment = this.fragment.view as BaseFragmentView?

            fragment?.showError("Error code: 012", task.exception, task.exception?.message ?: "")

        }
    }

}
