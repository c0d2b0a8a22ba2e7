package app.detail.di.factory;

import android.content.Context;

import app.common.Checks;
import app.detail.di2.DetailComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

/**
 * Provider for DetailComponentBuilder that delegates construction to DetailModule.
 */
public final class DetailFactory implements h0.c.b<DetailComponentBuilder> {

    public final DetailModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> accountProvider;
    public final j0.a.a<OrganizationSource> settingsProvider;

    public DetailFactory(DetailModule module,
                         j0.a.a<Context> contextProvider,
                         j0.a.a<VitalsRepository> accountProvider,
                         j0.a.a<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Providers are resolved per call, so every get() builds a new presenter; a null from the
     * module fails here instead of reaching callers.
     */
    @Override
    public DetailComponentBuilder get() {
        DetailComponentBuilder detail = module.createDetail(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        Checks.checkNotNull(detail, "Cannot return null from a non-@Nullable @Provides method");
        return detail;
    }
}
