/*
 * Deletion error callback: shows a network error on the presenter's view when one exists.
 */
package app.foods.ui

import app.ui.base.BaseFragment

class HideLoadingOnError(private val presenter: FoodSorting) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        (presenter.view as BaseFragment?)?.showNetworkError()
    }
}
