/*
 * Factory that builds a WeightSortPresenter on each get call. It takes a Context, a
 * VitalsRepository and a WeightTempRepository from its providers and passes them to
 * SortModule.createSortPresenter, which constructs a new HealthListPresenter. The repository
 * provider is usually backed by a data-source factory that itself needs a WeightSource.
 */
package app.weight.sort.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.weight.WeightSortPresenter;
import app.weight2.WeightTempRepository;

public final class SortPresenterFactory implements dagger.internal.Factory {
    public final SortModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> cageProvider;
    public final javax.inject.Provider<WeightTempRepository> dataSourceProvider;

    public SortPresenterFactory(final SortModule module, final javax.inject.Provider<Context> contextProvider,
                                final javax.inject.Provider<VitalsRepository> cageProvider, final javax.inject.Provider<WeightTempRepository> dataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cageProvider = cageProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Returns Object because the class implements the raw Factory type, so callers must cast to
     * WeightSortPresenter.
     */
    @Override
    public Object get() {
        WeightSortPresenter presenter = this.module.createSortPresenter(this.contextProvider.get(), this.cageProvider.get(), this.dataSourceProvider.get());
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message instead of handing out null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
