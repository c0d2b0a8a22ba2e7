/*
 * Handles a failed care-list load by detaching the list view and then showing an error. When the
 * throwable has no message, it falls back to a fixed text, and it also passes the generic error
 * string.
 */
package appointment.list

import com.tordavik.cages.alarm.R
import app.ui.base.BaseFragment

internal class CaresErrorHandler(val presenter: AppointmentListItem)
    : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.detachView()
        presenter.view?.let { view ->
            val message = it.message ?: "Error getCaresData"
            (view as BaseFragment).run {
                showError(message,
                        null,
                        getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
