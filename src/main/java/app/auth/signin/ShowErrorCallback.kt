/*
 * Failure callback for the shelter-code claim. It calls detachView, then shows an OK dialog with
 * the exception's message, or "Error" when there is none.
 */
package app.auth.signin

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class ShowErrorCallback(val presenter: SignInPresenter) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        presenter.view?.detachView()
        (presenter.view as BaseFragment?)?.showOkDialog(null, e?.message ?: "Error",
            (presenter.view as BaseFragment?)?.activity?.getString(R.string.dialog_ok) ?: "", NoOpCallback)
    }
}
