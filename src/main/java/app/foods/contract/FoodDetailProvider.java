/*
 * Dagger factory that produces a food detail presenter per get() call, fetching a context, a
 * vitals repository and a food repository from its providers and passing them to the module.
 */
package app.foods.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.food.detail.FoodDetailComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class FoodDetailProvider implements Factory {
    /**
     * Owns the construction; the provider only assembles its inputs.
     */
    public final FoodDetailFactory module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<FoodRepository> foodRepositoryProvider;

    public FoodDetailProvider(FoodDetailFactory module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<FoodRepository> foodRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.foodRepositoryProvider = foodRepositoryProvider;
    }

    @Override
    public Object get() {
        // Each call reads all three providers afresh, so no instance is reused.
        FoodDetailComponent detail = module.createFoodDetail(contextProvider.get(), repositoryProvider.get(), foodRepositoryProvider.get());
        // A null result throws NullPointerException with this message.
        Preconditions.checkNotNull(detail, "Cannot return null from a non-@Nullable @Provides method");
        return detail;
    }
}
