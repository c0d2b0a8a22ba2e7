package app.weight.contract;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.weight.WeightPresenter;
import app.weight2.WeightTempRepository;
import app.ui.ViewUtils;

/**
 * Provider for WeightPresenter that resolves context, vitals and the weight repository on every
 * get().
 */
public final class WeightPresenterFactory implements h0.c.b {
    public final WeightModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> cageProvider;
    public final j0.a.a<WeightTempRepository> dataSourceProvider;

    public WeightPresenterFactory(final WeightModule module, final j0.a.a<Context> contextProvider,
                                  final j0.a.a<VitalsRepository> cageProvider, final j0.a.a<WeightTempRepository> dataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cageProvider = cageProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        // The argument order must match createWeightPresenter: context, vitals repository, then
        // weight repository.
        WeightPresenter presenter = this.module.createWeightPresenter(this.contextProvider.get(), this.cageProvider.get(), this.dataSourceProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
