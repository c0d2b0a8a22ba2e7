/*
 * Failure callback for saving an edited appointment: it hides the presenter view's loading
 * indicator, shows an error with the exception and its message, then logs both.
 */
package app.appointments2

import app.log.Log as Log2
import app.ui.base.BaseFragment

class UpdateErrorHandler(presenter: PetApptsListPresenter) : Function1<Throwable, Unit>  {
    private val presenter: PetApptsListPresenter = presenter

    override fun invoke(e: Throwable) {
        presenter.view?.hideLoading()
        (presenter.view as BaseFragment?)?.showError(
            "Error code: 070",
            e,
            e.message
        )
        Log2.logMessage(e.message)
        Log2.logException(e)
    }
}
