package app.food.detail

import app.foods.ui.FoodsFragment

/**
 * Action to hide the loading screen and, in the add case, return to the foods list.
 */
class RefreshAction(
        private val presenter: FoodDetail
) : () -> Unit {
    override fun invoke() {
        // The view may already be detached, in which case nothing happens.
        val fragment = presenter.view as FoodDetailFragment?
        fragment?.run {
            hideLoading()
            // Only the add case navigates back to the list; detail and edit stay on this screen.
            if (caseType == 1) {
                listener?.replaceFragment(this, FoodsFragment.newInstance())
            }
        }
    }
}
