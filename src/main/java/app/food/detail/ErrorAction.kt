/*
 * On any Throwable, shows the network error on the presenter's view if one is attached, casting it
 * to BaseFragment.
 */
package app.food.detail

import app.ui.base.BaseFragment

/**
 * Action with error display.
 */
class ErrorAction (
        private val presenter: FoodDetail
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.let { (it as BaseFragment).showNetworkError() }
    }
}
