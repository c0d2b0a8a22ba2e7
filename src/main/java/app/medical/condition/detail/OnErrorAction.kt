/*
 * Error callback: shows the network error on the presenter's attached view, ignoring the
 * throwable.
 */
package app.medical.condition.detail

import app.ui.base.BaseFragment

class OnErrorAction(private val presenter: SessionPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (presenter.view() as BaseFragment?)?.showNetworkError()
    }
}
