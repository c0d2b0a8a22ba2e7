package app.appointments2

import app.log.Log as Log2
import app.ui.base.BaseFragment

/**
 * Failure callback for saving a new appointment. It reports error 069.
 */
class AddErrorHandler(private val presenter: PetApptsListPresenter) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        presenter.view?.hideLoading()
        (presenter.view as BaseFragment?)?.showError(
            "Error code: 069",
            e,
            e.message
        )
        // The message and the exception are both logged; a null message goes through as it is.
        Log2.logMessage(e.message)
        Log2.logException(e)
    }
}
