package app.weight.contract;

import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.ui.ViewUtils;

/**
 * Provider for WeightSource, the first link in the weight dependency chain.
 */
public final class WeightStoreFactory implements h0.c.b {
    public final WeightModule module;
    public final j0.a.a<Context> contextProvider;

    public WeightStoreFactory(final WeightModule module, final j0.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        WeightSource store = this.module.createStore(this.contextProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
