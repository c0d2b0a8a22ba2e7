/*
 * Shows the network error on the presenter's view, if it still has one.
 */
package app.appts.care.detail

import app.ui.base.BaseFragment

internal class DismissErrorAction(val presenter: CalendarPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.let { view -> (view as BaseFragment).showNetworkError() }
    }
}
