/*
 * Handles the result of reauthenticating the user for a password change. On success it calls
 * updatePassword with the new password and handles that result in a nested listener. Either
 * failure shows the fragment's error, and a completed update navigates away. Both outcomes reach
 * the UI only while the presenter still has a view.
 */
package app.account.password.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser

class ReauthenticateListener(
  private val presenter: AboutScreen,
  private val oldPass: String,
  private val newPass: String,
  private val user: FirebaseUser
) : OnCompleteListener<Void> {

  override fun onComplete(task: Task<Void>) {

    if (task.isSuccessful) {

      timber.log.Timber.d(
          "--- changePassword reauthenticate.isSuccessful",
          *arrayOf()
      )
      // The new password is sent only after reauthentication has succeeded.
      user.updatePassword(newPass)
          .addOnCompleteListener(
              object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                  if (task.isSuccessful) {
                    timber.log.Timber.d(
                        "--- changePassword passListener.isSuccessful",
                        *arrayOf()
                    )
                    (presenter.view as ChangePasswordFragment?)?.apply {
                      // Detaches first, and navigateAfterSuccess detaches again before routing.
                      detachView()
                      navigateAfterSuccess()
                    }
                  } else {
                    timber.log.Timber.i(
                        "--- changePassword passListener.error",
                        *arrayOf()
                    )
                    (presenter.view as ChangePasswordFragment?)?.showError()
                  }
                }
              }
          )
    } else {
      // Reauthentication failed, so the password update is never attempted.
      timber.log.Timber.i(
          "--- changePassword reauthenticate.error",
          *arrayOf()
      )
      (presenter.view as ChangePasswordFragment?)?.showError()
    }
  }
}
