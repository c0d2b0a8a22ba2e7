/*
 * Runs when saving the user fails: detaches the view, signs the presenter out and, if the view is
 * a BaseFragment, shows error 003 with the throwable and a generic message.
 */
package app.login.firebase

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import app.log.Log as Log2

class SignUpFailureAction(
        private val presenter: SignUpPresenter
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.detachView()
        Log2.debug("Fail -> sign out")
        presenter.signOut()
        (presenter.view as BaseFragment?)?.let {
            it.showError(
                    "Error code: 003",
                    e,
                    it.getString(R.string.str_error_something_went_wrong)
            )
        }
    }
}
