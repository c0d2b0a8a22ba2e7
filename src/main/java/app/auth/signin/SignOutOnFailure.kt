/*
 * Failure callback for saving the user. It calls detachView, ends the Firebase session through the
 * presenter, and shows error 006 with the throwable.
 */
package app.auth.signin

import app.log.Log
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class SignOutOnFailure(val presenter: SignInPresenter) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        presenter.view?.detachView()
        Log.info("Fail -> sign out")
        presenter.signOut()
        (presenter.view as BaseFragment?)?.run {
            showError("Error code: 006", e,
                getString(R.string.str_error_something_went_wrong))
        }
    }
}
