/*
 * Delete failure callback: only when the error has a message and the presenter still has a view,
 * it shows that message with a fallback error string.
 */
package app.detail

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

internal class ErrorHandler(private val presenter: MedicationsPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.message?.let { message ->
            (presenter.view as BaseFragment?)?.let { it.showError(message, null, it.getString(R.string.str_error_something_went_wrong)) }
        }
    }
}
