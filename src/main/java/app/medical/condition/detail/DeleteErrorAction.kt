/*
 * Failure callback for a delete: shows the network error on the presenter's attached view and
 * ignores the throwable.
 */
package app.medical.condition.detail

import app.ui.base.BaseFragment

class DeleteErrorAction(private val presenter: SessionPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (presenter.view() as BaseFragment?)?.showNetworkError()
    }
}
