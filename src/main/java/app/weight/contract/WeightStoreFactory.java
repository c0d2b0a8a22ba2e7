/*
 * Factory for the weight screen's WeightSource. Each get call takes a Context from its provider
 * and has WeightModule.createStore build a new data-layer WeightTempRepository.
 */
package app.weight.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.data.weighttemp.WeightSource;

public final class WeightStoreFactory implements dagger.internal.Factory {
    public final WeightModule module;
    public final javax.inject.Provider<Context> contextProvider;

    public WeightStoreFactory(final WeightModule module, final javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        WeightSource store = this.module.createStore(this.contextProvider.get());
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message.
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
