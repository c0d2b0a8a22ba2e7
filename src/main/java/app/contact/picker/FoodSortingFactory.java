/*
 * Builds food sorting presenters for injection.
 */
package app.contact.picker;

import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.foods.ui.FoodSorting;
import app.foods.ui.FoodSortingComponent;

public final class FoodSortingFactory implements FeatureModule {

    /**
     * Each call makes a new FoodSorting from the three arguments and returns it typed as
     * FoodSortingComponent.
     */
    public final FoodSortingComponent createFoodSorting(Context context, VitalsRepository repository, FoodRepository foodRepository) {
        return new FoodSorting(context, repository, foodRepository);
    }
}
