/*
 * Factory for the weight screen's WeightTempRepository. Each get call takes a Context and a
 * WeightSource from its providers, and WeightModule.createDataSource wraps them in a new
 * WeightTempRepositoryImpl.
 */
package app.weight.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.weight2.WeightTempRepository;

public final class WeightDataSourceFactory implements dagger.internal.Factory {
    public final WeightModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<WeightSource> storeProvider;

    public WeightDataSourceFactory(final WeightModule module, final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<WeightSource> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        WeightTempRepository dataSource = this.module.createDataSource(this.contextProvider.get(), this.storeProvider.get());
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message, so callers never receive a null repository.
        Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
