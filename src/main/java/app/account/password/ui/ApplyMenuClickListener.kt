/*
 * Runs the apply action of ChangePasswordFragment. Once the fields validate, it reads both
 * passwords and shows a loading message. It then either reports a missing network or
 * reauthenticates the current Firebase user with the old password, and ReauthenticateListener
 * handles the outcome.
 */
package app.account.password.ui

import android.view.MenuItem
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.ui.ViewUtils.isNetworkAvailable
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R

class ApplyMenuClickListener(private val fragment: ChangePasswordFragment) : MenuItem.OnMenuItemClickListener {

  override fun onMenuItemClick(item: MenuItem?): Boolean {

    // Invalid input stops here, and validateFields has already shown the field errors.
    if (fragment.validateFields()) {

      val oldPass = fragment.requireView().findViewById<TextInputEditText>(ResourceIds.old_pass)
          .text
          .toString()
      val newPass = fragment.requireView().findViewById<TextInputEditText>(ResourceIds.new_pass)
          .text
          .toString()
      fragment.showMessageRes(R.string.str_loading)
      val presenter = fragment.presenter as AboutScreen
      // When offline, the view is detached and shown a network error, and no Firebase request is
      // made.
      if (!isNetworkAvailable(presenter.context)) {
        presenter.view?.detachView()
        (presenter.view as BaseFragment?)?.showNetworkError()
      } else {
        timber.log.Timber.d(
            "--- changePassword",
            *arrayOf()
        )
        val user = FirebaseAuth.getInstance().currentUser
        // Firebase requires a recent sign-in before the password can be changed
        val credential = EmailAuthProvider.getCredential(user?.email!!, oldPass)
        user.reauthenticate(credential)
            ?.addOnCompleteListener(ReauthenticateListener(presenter, oldPass, newPass, user))
      }
    }

    // Returns false on every path, so the click is never reported as consumed.
    return false
  }
}
