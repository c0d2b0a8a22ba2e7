package app.di2;

import android.content.Context;
import app.data.delete.listeners.DeleteListenerContract;
import app.food.FoodRepository;
import app.food.FoodRepositoryImpl;

/**
 * Supplies the food repository over the pet foods source.
 */
public final class FoodInteractorModule {

    /**
     * This repository takes the context as well as the source, unlike most repositories here.
     */
    public final FoodRepository createFoodRepository(Context context, DeleteListenerContract source) {
        return new FoodRepositoryImpl(context, source);
    }
}
