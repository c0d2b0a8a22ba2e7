/*
 * Builds food detail presenters for injection.
 */
package app.foods.contract;

import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.food.detail.FoodDetail;
import app.food.detail.FoodDetailComponent;

public final class FoodDetailFactory implements FeatureModule {

    /**
     * Each call makes a new FoodDetail from the three arguments and returns it typed as
     * FoodDetailComponent.
     */
    public final FoodDetailComponent createFoodDetail(Context context, VitalsRepository repository, FoodRepository foodRepository) {
        return new FoodDetail(context, repository, foodRepository);
    }
}
