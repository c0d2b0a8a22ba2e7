/*
 * Success callback for the food load: on the presenter's view it calls detachView, sorts lists of
 * two or more with FoodTypeComparator, then swaps in the list and refreshes the adapter and
 * visibility.
 */
package app.foods.ui

import com.tordavik.cages.data.models.FoodModel

class OnFoodsLoaded(private val presenter: FoodSorting) : (MutableList<FoodModel>) -> Unit {
    override fun invoke(foods : MutableList<FoodModel>) {
        presenter.view?.let {
            val fragment = it as FoodsFragment
            fragment.detachView()
            if (foods.isNotEmpty()) {
                if (foods.size > 1) {
                    foods.sortWith(FoodTypeComparator())
                }
            }
            fragment.foodAdapter.foods = foods

            fragment.foodAdapter.notifyDataSetChanged()
            fragment.updateListVisibility()
        }
    }
}
