/*
 * Deletion success callback that only calls detachView on the presenter's view.
 */
package app.foods.ui

class RefreshAction(private val presenter: FoodSorting) : () -> Unit {
    override fun invoke() {
        presenter.view?.detachView()
    }
}
