/*
 * Load failure callback: it calls detachView on the view, then shows the error only when it has a
 * message, with a generic fallback text; a null message shows nothing.
 */
package app.foods.ui

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class OnLoadFailed(private val presenter: FoodSorting) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view?.detachView()
        error.message?.let { message ->
            presenter.view?.let {
                val fragment = it as BaseFragment
                fragment.showError(message, null, fragment.getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
