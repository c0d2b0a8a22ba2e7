/*
 * Dagger factory for SearchComponentBuilder. Each get() resolves a Context, a VitalsRepository and
 * an OrganizationSource and passes them to SearchModule.createSearch, which returns an
 * OrganizationPresenter.
 */
package app.search.di.factory;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.org.view.SearchComponentBuilder;
import app.remote.firestore.OrganizationSource;

public final class SearchFactory implements dagger.internal.Factory<SearchComponentBuilder> {

    public final SearchModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> accountProvider;
    public final javax.inject.Provider<OrganizationSource> settingsProvider;

    public SearchFactory(SearchModule module,
                         javax.inject.Provider<Context> contextProvider,
                         javax.inject.Provider<VitalsRepository> accountProvider,
                         javax.inject.Provider<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SearchComponentBuilder get() {
        // The providers are queried on every call, and a new presenter is built each time.
        SearchComponentBuilder search = module.createSearch(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        // If the module returns null, this throws a NullPointerException with this message instead
        // of injecting null.
        Preconditions.checkNotNull(search, "Cannot return null from a non-@Nullable @Provides method");
        return search;
    }
}
