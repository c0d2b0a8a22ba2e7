/*
 * Dagger factory that creates a food sorting presenter on every get() call by taking a context, a
 * vitals repository and a food repository from its providers and handing them to the module.
 */
package app.contact.picker;

import dagger.internal.Preconditions;
import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.foods.ui.FoodSortingComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class FoodSortingProvider implements Factory {
    /**
     * Performs the construction; the provider only collects inputs.
     */
    public final FoodSortingFactory module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<FoodRepository> foodRepositoryProvider;

    public FoodSortingProvider(FoodSortingFactory module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<FoodRepository> foodRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.foodRepositoryProvider = foodRepositoryProvider;
    }

    @Override
    public Object get() {
        // All three providers are read again on each call, so nothing is cached here between
        // calls.
        FoodSortingComponent sorting = module.createFoodSorting(contextProvider.get(), repositoryProvider.get(), foodRepositoryProvider.get());
        // A null from the module throws NullPointerException carrying this message.
        Preconditions.checkNotNull(sorting, "Cannot return null from a non-@Nullable @Provides method");
        return sorting;
    }
}
