/*
 * Same handling as ErrorAction: ignores the Throwable itself and shows the network error on the
 * presenter's attached view, if any.
 */
package app.food.detail

import app.ui.base.BaseFragment

/**
 * Action with error display.
 */
class ErrorCallback (
        private val presenter: FoodDetail
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.let { (it as BaseFragment).showNetworkError() }
    }
}
