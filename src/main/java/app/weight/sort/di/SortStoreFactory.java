package app.weight.sort.di;

import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.ui.ViewUtils;

/**
 * Provider for the sort screen's WeightSource, built new on every get().
 */
public final class SortStoreFactory implements h0.c.b {
    public final SortModule module;
    public final j0.a.a<Context> contextProvider;

    public SortStoreFactory(final SortModule module, final j0.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        WeightSource store = this.module.createSortStore(this.contextProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
