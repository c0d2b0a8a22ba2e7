/*
 * On a failed user fetch it hides loading and shows the error under a fixed code, but only if
 * there is a message.
 */
package app.splash

import app.splash.PermissionView as ActivityView

class LoginErrorAction(val presenter: SplashPresenter) : Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        presenter.getView()?.hideLoading()
        error.message?.let {
            presenter.getView()?.showError("Error code: 051", it)
        }
    }
}
