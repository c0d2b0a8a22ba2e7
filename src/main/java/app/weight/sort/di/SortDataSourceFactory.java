/*
 * Factory for the sort screen's WeightTempRepository. Each get call takes a Context and a
 * WeightSource from its providers, and SortModule.createSortDataSource wraps them in a new
 * WeightTempRepositoryImpl.
 */
package app.weight.sort.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.weight2.WeightTempRepository;

public final class SortDataSourceFactory implements dagger.internal.Factory {
    public final SortModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<WeightSource> storeProvider;

    public SortDataSourceFactory(final SortModule module, final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<WeightSource> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        WeightTempRepository dataSource = this.module.createSortDataSource(this.contextProvider.get(), this.storeProvider.get());
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message, so callers never receive a null repository.
        Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
