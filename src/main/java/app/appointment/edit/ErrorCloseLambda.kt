/*
 * Error callback that ignores the Throwable and shows a network error on the presenter's fragment,
 * if present.
 */
package app.appointment.edit

import app.ui.base.BaseFragment

/** Shows a network error. */
class ErrorCloseLambda(
    private val presenter: AppointmentEditPresenter
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        (presenter.view as BaseFragment?)?.showNetworkError()
    }
}
