/*
 * Produces a MenuScreenBuilder: get() takes a value from each of the Context, OrganizationSource
 * and VitalsRepository providers stored at construction, passes them to
 * MenuScreenModule.createMenuScreen, and rejects null. Each get() therefore builds a new presenter
 * from values requested anew from each provider.
 */
package app.feature.profile.menu.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.feature.profile.menu.MenuScreenBuilder;
import app.remote.firestore.OrganizationSource;

/**
 * Builds the menu screen presenter through {@link MenuScreenModule}.
 */
public final class MenuScreenProvider implements dagger.internal.Factory {
    public final MenuScreenModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<OrganizationSource> profileRepositoryProvider;
    public final javax.inject.Provider<VitalsRepository> settingsProvider;

    public MenuScreenProvider(MenuScreenModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OrganizationSource> profileRepositoryProvider, javax.inject.Provider<VitalsRepository> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Provider values must follow the module's parameter order: Context, OrganizationSource,
        // then VitalsRepository.
        MenuScreenBuilder createMenuScreen = this.module.createMenuScreen(this.contextProvider.get(), this.profileRepositoryProvider.get(), this.settingsProvider.get());
        // Throws NullPointerException with this message if the module returned null.
        Preconditions.checkNotNull(createMenuScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createMenuScreen;
    }
}
