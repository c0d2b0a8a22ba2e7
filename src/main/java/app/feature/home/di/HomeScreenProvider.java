/*
 * Yields a HomeScreenBuilder each time get() is called. It reads the Context, VitalsRepository and
 * ContactsFetcher providers stored at construction and passes their values to
 * HomeScreenModule.createHomeScreen in that order. It fails fast on a null result. Because the
 * module builds with new, every get() returns a separate presenter.
 */
package app.feature.home.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.contacts.ui.HomeScreenBuilder;

/**
 * Builds the home screen presenter through {@link HomeScreenModule}.
 */
public final class HomeScreenProvider implements dagger.internal.Factory {
    public final HomeScreenModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> settingsProvider;
    public final javax.inject.Provider<ContactsFetcher> repositoryProvider;

    public HomeScreenProvider(HomeScreenModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<VitalsRepository> settingsProvider, javax.inject.Provider<ContactsFetcher> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        HomeScreenBuilder createHomeScreen = this.module.createHomeScreen(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
        // A null from the module raises NullPointerException with this message instead of being
        // returned.
        Preconditions.checkNotNull(createHomeScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createHomeScreen;
    }
}
