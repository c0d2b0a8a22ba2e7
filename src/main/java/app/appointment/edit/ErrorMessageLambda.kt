/*
 * Error callback that detaches the view, then shows the Throwable's message with a generic
 * something-went-wrong text. A Throwable without a message shows nothing at all.
 */
package app.appointment.edit

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

/** Shows an error dialog with the underlying failure message. */
class ErrorMessageLambda(
    private val presenter: AppointmentEditPresenter
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

        presenter.view?.detachView()

        p1.message?.also { message ->
            presenter.view?.also { view ->
                (view as BaseFragment).apply {
                    showError(message, null, getString(R.string.str_error_something_went_wrong))
                }
            }
        }
    }
}
