/*
 * Deletes the food at the fragment's selectedIndex: it shows a loading message, asks the
 * repository to delete it with refresh and error callbacks, and removes the row from the adapter.
 */
package app.foods.ui

import app.food.FoodRepositoryImpl
import com.tordavik.cages.alarm.R

class DeleteFoodAction(private val fragment: FoodsFragment) : () -> Unit
{
    override fun invoke(){
        fragment.showMessageRes(R.string.str_loading)
        val presenter = fragment.presenter as FoodSorting
        val foodModel = fragment.foodAdapter.foods[fragment.selectedIndex]
        (presenter.foodRepository as FoodRepositoryImpl).deleteFood(
            foodModel, RefreshAction(presenter), HideLoadingOnError(presenter))
        // The row is removed at once, without waiting for either callback.
        fragment.foodAdapter.foods.removeAt(fragment.selectedIndex)
        fragment.foodAdapter.notifyItemRangeRemoved(fragment.selectedIndex, 1)
    }
}
