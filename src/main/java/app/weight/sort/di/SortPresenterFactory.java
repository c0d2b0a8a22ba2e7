package app.weight.sort.di;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.ui.ViewUtils;
import app.weight.WeightSortPresenter;
import app.weight2.WeightTempRepository;

/**
 * Provider for WeightSortPresenter that resolves context, vitals and the weight repository on
 * every get().
 */
public final class SortPresenterFactory implements h0.c.b {
    public final SortModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> cageProvider;
    public final j0.a.a<WeightTempRepository> dataSourceProvider;

    public SortPresenterFactory(final SortModule module, final j0.a.a<Context> contextProvider,
                                final j0.a.a<VitalsRepository> cageProvider, final j0.a.a<WeightTempRepository> dataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cageProvider = cageProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        // The argument order must match createSortPresenter: context, vitals repository, then
        // weight repository.
        WeightSortPresenter presenter = this.module.createSortPresenter(this.contextProvider.get(), this.cageProvider.get(), this.dataSourceProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
