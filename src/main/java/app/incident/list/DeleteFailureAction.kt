/*
 * Failure callback for an incident delete: shows a network error on the presenter's attached view,
 * and does nothing when no view is attached.
 */
package app.incident.list

import app.ui.base.BaseFragment

class DeleteFailureAction(private val presenter: IncidentList) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val view = presenter.getView()
        if (view != null) {
            (view as BaseFragment).showNetworkError()
        }
    }
}
