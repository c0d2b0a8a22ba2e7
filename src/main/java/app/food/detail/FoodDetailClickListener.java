/*
 * Click handler for the food detail screen, driven by the fragment's caseType.
 */
package app.food.detail;

import android.view.View;

import app.foods.ui.FoodsFragment;

public final class FoodDetailClickListener implements View.OnClickListener {
    public final FoodDetailFragment owner;

    public FoodDetailClickListener(FoodDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Case 3 becomes 2 with the edit menu redrawn; cases 1 and 2 swap in a new FoodsFragment;
        // other values do nothing.
        switch (owner.caseType) {
            case 3:
                owner.caseType = 2;
                owner.updateEditMenu();
                break;
            case 2:
                // A missing listener makes the click a no-op rather than a crash.
                if (owner.listener != null) {
                    owner.listener.replaceFragment(owner, FoodsFragment.Companion.newInstance());
                }
                break;
            case 1:
                if (owner.listener != null) {
                    owner.listener.replaceFragment(owner, FoodsFragment.Companion.newInstance());
                }
                break;
        }
    }
}
