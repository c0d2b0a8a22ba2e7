/*
 * Failure callback: detaches the view, shows error 076 with the exception's message, then logs it.
 */
package app.interest.screen

import app.log.Log as Log2

class ReportError076(private val presenter: InterestPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.detachView()
        presenter.view?.showError("Error code: 076", e, e.message)
        Log2.error(e)
    }
}
