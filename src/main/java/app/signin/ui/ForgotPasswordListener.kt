/*
 * Handles the end of a password-reset request started from the sign-in screen. It hides the
 * loading indicator first, then on success shows a one-button dialog built from string resources,
 * and on failure shows error 012 with the exception message. The view is read from the presenter
 * when the task completes, so nothing is shown if no view is attached by then.
 */
package app.signin.ui

import app.dialog.ButtonDialog
import app.login.LoginComponent
import app.ui.base.BaseFragment as BaseFragmentView
import com.tordavik.cages.alarm.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ForgotPasswordListener(private val fragment: SignInPresenter) : OnCompleteListener<Void> {


    override fun onComplete(task: Task<Void>) {

        val loadingFrag = this.fragment.view

        loadingFrag?.hideLoading()


        if (task.isSuccessful) {

            val fragment = this.fragment.view as SignInFragment? ?: return

            val title = fragment.getText(R.string.your_forgot_password).toString()
            val message = fragment.getText(R.string.dialog_forgot_password).toString()
            val ok = fragment.getText(R.string.dialog_ok).toString()

            // The dialog is built once and kept on the fragment, so later successful resets show
            // the same instance.
            if (fragment.dialog == null) {
                val dialog = ButtonDialog(fragment.context!!, title, message, ok, null, null, R.color.color_black)
                dialog.setPositiveAction(NoOpCallback)
                fragment.dialog = dialog.buildDialog()
            }
            fragment.dialog?.show()

        } else {

            val fragment = this.fragment.view as BaseFragmentView? ?: return

            fragment.showError("Error code: 012", task.exception, task.exception?.message ?: "")
        }

    }
}
