/*
 * Dagger factory for the detail presenter contract. Each get() resolves a Context, a
 * VitalsRepository and an OrganizationSource and passes them to DetailModule.createDetail.
 */
package app.detail.di.factory;

import dagger.internal.Preconditions;
import android.content.Context;

import app.detail.di2.DetailComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class DetailFactory implements dagger.internal.Factory<DetailComponentBuilder> {

    public final DetailModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> accountProvider;
    public final javax.inject.Provider<OrganizationSource> settingsProvider;

    public DetailFactory(DetailModule module,
                         javax.inject.Provider<Context> contextProvider,
                         javax.inject.Provider<VitalsRepository> accountProvider,
                         javax.inject.Provider<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DetailComponentBuilder get() {
        // The providers are queried on every call and the module builds a new presenter each time,
        // so this factory caches nothing.
        DetailComponentBuilder detail = module.createDetail(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        // If the module returns null, this throws a NullPointerException with this message instead
        // of injecting null.
        Preconditions.checkNotNull(detail, "Cannot return null from a non-@Nullable @Provides method");
        return detail;
    }
}
