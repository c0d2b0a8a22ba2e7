/*
 * Error callback for appointment presenters: shows the failure on the view in an error dialog
 * under a fixed code, and logs it.
 */
package app.ui.base

import app.log.Log as Log2

class ErrorHandler<T : AppointmentsView>(private val owner: AppointmentsPresenter<T>) :
    ((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {
        owner.view?.showLoading()
        (owner.view as BaseFragment?)?.showError("Error code: 072", e, e.message)
        Log2.log(e.message)
        Log2.logException(e)
    }
}
