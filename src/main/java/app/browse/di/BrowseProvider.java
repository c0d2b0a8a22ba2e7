/*
 * Hands out browse presenters on demand: get pulls a context, vitals store and sync client from
 * its providers, passes them to BrowseModule.createPresenter and returns the result after a
 * non-null check.
 */
package app.browse.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.browse.view.BrowsePresenter;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrowseProvider implements Factory {
    public final Provider<Context> context;
    public final BrowseModule module;
    public final Provider<SyncClient> config;
    public final Provider<VitalsRepository> store;

    public BrowseProvider(BrowseModule browseModule, Provider<Context> provider, Provider<VitalsRepository> provider2, Provider<SyncClient> provider3) {
        this.module = browseModule;
        this.context = provider;
        this.store = provider2;
        this.config = provider3;
    }

    @Override
    public Object get() {
        // Every call asks each provider again, and BrowseModule builds a new JaldaRiaListPresenter
        // each time, so callers never share a presenter through this factory.
        BrowsePresenter createPresenter = this.module.createPresenter(this.context.get(), this.store.get(), this.config.get());
        // A null presenter throws NullPointerException with this message rather than being handed
        // out.
        Preconditions.checkNotNull(createPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return createPresenter;
    }
}
