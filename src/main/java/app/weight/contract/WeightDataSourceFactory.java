package app.weight.contract;

import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.ui.ViewUtils;
import app.weight2.WeightTempRepository;

/**
 * Provider for the weight repository; it needs the store provider to be wired first.
 */
public final class WeightDataSourceFactory implements h0.c.b {
    public final WeightModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<WeightSource> storeProvider;

    public WeightDataSourceFactory(final WeightModule module, final j0.a.a<Context> contextProvider, final j0.a.a<WeightSource> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // A new repository is built on every get(), and storeProvider decides whether the store is
        // shared.
        WeightTempRepository dataSource = this.module.createDataSource(this.contextProvider.get(), this.storeProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
