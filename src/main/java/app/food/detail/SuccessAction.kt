package app.food.detail

import app.foods.ui.FoodsFragment

/**
 * Action to hide the loading screen and return to the foods list.
 */
class SuccessAction(
        private val presenter: FoodDetail
) : () -> Unit {
    override fun invoke() {
        // Skips silently if the view was detached before the request finished.
        val fragment = presenter.view as FoodDetailFragment?
        fragment?.run {
            hideLoading()
            // Replaces this page with a fresh foods list whatever the case type.
            listener?.replaceFragment(this, FoodsFragment.newInstance())
        }
    }
}
