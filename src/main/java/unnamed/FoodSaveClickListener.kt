/*
 * Handles taps on the food detail menu for the FoodDetailFragment passed as owner. Kind 0 sets the
 * fragment's caseType to 3 and refreshes its menu. Kind 1 copies each field of the screen into the
 * fragment's food model, shows a loading message, and hands the model to the Firestore repository
 * reached through the presenter. RefreshAction and ErrorAction, built around the presenter,
 * receive the result. Both branches return false.
 */
package unnamed

import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import app.resources.ResourceIds
import app.data.delete.listeners.FirestoreFoodRepository
import app.food.FoodRepositoryImpl
import app.food.detail.ErrorAction
import app.food.detail.FoodDetail
import app.food.detail.FoodDetailFragment
import app.food.detail.RefreshAction
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.FoodModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView

/**
 * Menu click listener of FoodDetailFragment.
 * Kind 0 switches the screen to edit mode; kind 1 collects the food from the view and saves it.
 */
class FoodSaveClickListener(
    val kind: Int,
    val owner: Any
) : MenuItem.OnMenuItemClickListener {

    /**
     * Each branch casts owner to FoodDetailFragment, so any other owner fails with a
     * ClassCastException. A kind other than 0 or 1 throws NullPointerException.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (kind) {
            0 -> { // edit menu item
                val fragment = owner as FoodDetailFragment
                // caseType is set before updateEditMenu so that the refreshed menu is built for
                // state 3.
                fragment.caseType = 3
                fragment.updateEditMenu()
                false
            }
            1 -> { // save menu item
                val fragment = owner as FoodDetailFragment
                // A caseType of 1 is left unchanged and the menu is not refreshed. Any other value
                // becomes 2 before the save starts.
                if (fragment.caseType != 1) {
                    fragment.caseType = 2
                    fragment.updateEditMenu()
                }
                fragment.showMessageRes(R.string.str_loading)
                val p = fragment.presenter as FoodDetail
                // Without a view an empty model is saved
                val food = (p.view as FoodDetailFragment?)?.let { foodView ->
                    foodView.food.foodType = (foodView.getCachedView(ResourceIds.type_item) as BaseItemTextView).text
                    foodView.food.brandName = (foodView.getCachedView(ResourceIds.name_item) as BaseItemTextView).text
                    foodView.food.flavour = (foodView.getCachedView(ResourceIds.flavour_item) as BaseItemTextView).text
                    foodView.food.store = (foodView.getCachedView(ResourceIds.store_item) as BaseItemTextView).text
                    val price = (foodView.getCachedView(ResourceIds.text_price) as EditText).text.toString()
                    // An empty price becomes "0.00", and text that does not parse falls back to
                    // 0.0. So "" gives 0.0, "abc" gives 0.0 and "12.5" gives 12.5. The currency
                    // label is stored separately as its raw text.
                    val cost = if (price.isEmpty()) "0.00" else price
                    foodView.food.cost = cost.toDoubleOrNull() ?: 0.0
                    foodView.food.costCurrency = (foodView.getCachedView(ResourceIds.value_label) as TextView).text.toString()
                    foodView.food.note = (foodView.getCachedView(ResourceIds.note_item) as BaseItemTextView).text
                    foodView.food
                } ?: FoodModel()
                ((p.analytics as FoodRepositoryImpl).database as FirestoreFoodRepository).saveFood(
                    food,
                    RefreshAction(p),
                    ErrorAction(p)
                )
                false
            }
            else -> throw NullPointerException()
        }
    }
}
