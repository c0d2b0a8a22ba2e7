/*
 * Error callback that shows the throwable's toString text, which includes its class name, on the
 * view if there is one; that view must be a BaseFragment.
 */
package app.feeding.ui

import app.ui.base.BaseFragment

internal class ShowDeleteErrorAction(private val presenter: FeedingPresenter)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        (presenter.view as BaseFragment?)?.showErrorMessage(throwable.toString())
    }
}
