/*
 * Binds a mutable list of FoodModel items to RecyclerView rows showing type, brand name and
 * flavour. Each row's click listener is built from the holder, the callback and the position at
 * bind time.
 */
package app.food.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.FoodModel

/**
 * View adapter for foods list
 */
class FoodAdapter (
        private val onItemClick: (FoodModel, Int) -> Unit
) : RecyclerView.Adapter<FoodAdapter.FoodViewHolder>() {

    /**
     * Read by position when binding and sized by getItemCount. After changing it, the adapter must
     * be notified before rows update.
     */
    var foods: MutableList<FoodModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
        // Create new views
        val itemView = ViewUtils.inflate(parent, R.layout.item_food, false)
        return FoodViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
        val food = foods[position]
        // Replaces the holder's placeholder model with the one this row now shows.
        holder.food = food

        // The position is captured at bind time. If items move without a rebind, the index passed
        // on click can be out of date.
        holder.rowView.setOnClickListener(FoodClickListener(holder, onItemClick, position))

        holder.rowView.findViewById<TextView>(R.id.text_label).text = holder.food.foodType
        holder.rowView.findViewById<TextView>(R.id.text_name).text = holder.food.brandName
        holder.rowView.findViewById<TextView>(R.id.text_flavour).text = holder.food.flavour
    }

    override fun getItemCount() = foods.size

    class FoodViewHolder (
            var rowView: View
    ) : RecyclerView.ViewHolder(rowView) {
        /**
         * Placeholder model until the holder's first bind.
         */
        var food: FoodModel = FoodModel()
    }
}
