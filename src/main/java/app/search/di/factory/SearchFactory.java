package app.search.di.factory;

import android.content.Context;

import app.common.Checks;
import app.media.store.VitalsRepository;
import app.org.view.SearchComponentBuilder;
import app.remote.firestore.OrganizationSource;

/**
 * Provider for SearchComponentBuilder that delegates construction to SearchModule.
 */
public final class SearchFactory implements h0.c.b<SearchComponentBuilder> {

    public final SearchModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> accountProvider;
    public final j0.a.a<OrganizationSource> settingsProvider;

    public SearchFactory(SearchModule module,
                         j0.a.a<Context> contextProvider,
                         j0.a.a<VitalsRepository> accountProvider,
                         j0.a.a<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each provider is resolved at call time, so a new presenter is created per get(); a null from
     * the module fails here instead of reaching callers.
     */
    @Override
    public SearchComponentBuilder get() {
        SearchComponentBuilder search = module.createSearch(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        Checks.checkNotNull(search, "Cannot return null from a non-@Nullable @Provides method");
        return search;
    }
}
