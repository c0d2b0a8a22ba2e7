/*
 * Function object that turns a throwable into an error on the presenter's current view, passing
 * the generic "something went wrong" string as the third argument.
 */
package app.appointments

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

/**
 * Shows the message of a failed request on the presenter's view.
 */
class ErrorMessageHandler(private val owner: AppointmentsPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val message = throwable.message
        // Nothing is shown when either the message or the view is null.
        if (message != null) {
            val view = owner.view
            if (view != null) {
                val fragment = view as BaseFragment
                fragment.showError(message, null, fragment.getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
