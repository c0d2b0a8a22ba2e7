/*
 * Shows the network error on the presenter's view when a failure is reported and a view is
 * attached.
 */
package app.appts.care.detail

import app.ui.base.BaseFragment

internal class DismissErrorHandler(val presenter: CalendarPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.let { view -> (view as BaseFragment).showNetworkError() }
    }
}
