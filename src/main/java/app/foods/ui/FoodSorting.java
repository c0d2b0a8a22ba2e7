/*
 * Food sorting presenter holding a vitals repository and a food repository in public final fields,
 * with no methods beyond those it inherits.
 */
package app.foods.ui;

import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class FoodSorting extends AbstractPresenter<FoodSortingSubcomponent> implements FoodSortingComponent {
    public final VitalsRepository repository;
    public final FoodRepository foodRepository;

    public FoodSorting(Context context, VitalsRepository repository, FoodRepository foodRepository) {
        this.repository = repository;
        this.foodRepository = foodRepository;
    }
}
