/*
 * Click handler for a food row that passes the row's food and its position to a callback.
 */
package app.food.list;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class FoodClickListener implements View.OnClickListener {
    public final FoodAdapter.FoodViewHolder owner;
    public final Function2 action;
    /**
     * Fixed at construction, while the food is read from the holder at click time.
     */
    public final int position;

    public FoodClickListener(FoodAdapter.FoodViewHolder owner, Function2 action, int position) {
        this.owner = owner;
        this.action = action;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(owner.getFood(), position);
    }
}
