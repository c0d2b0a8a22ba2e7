package app.appointment.edit

import app.ui.base.BaseFragment

/** Detaches the view and shows a network error. */
class ErrorResetLambda(
    private val presenter: AppointmentEditPresenter
) : (Throwable) -> Unit {
    /**
     * Detaches before showing the error, matching the other result callbacks.
     */
    override fun invoke(p1: Throwable) {
        presenter.view?.detachView()

        (presenter.view as BaseFragment?)?.showNetworkError()
    }
}
