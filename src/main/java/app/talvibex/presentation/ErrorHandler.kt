/*
 * Turns a load error into an on-screen error on the presenter's fragment; errors without a message
 * and a detached view are skipped.
 */
package app.talvibex.presentation

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class ErrorHandler(val presenter: TalviBexPresenter):((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        error.message?.let {
            val view = presenter.view as BaseFragment?
            if (view != null) {
                view.showError(it, null, view.getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
