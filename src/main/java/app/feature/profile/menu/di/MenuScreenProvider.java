package app.feature.profile.menu.di;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.feature.profile.menu.MenuScreenBuilder;
import app.remote.firestore.OrganizationSource;
import app.shelter.core.util.Checks;

/**
 * Builds the menu screen presenter through {@link MenuScreenModule}.
 */
public final class MenuScreenProvider implements h0.c.b {
    public final MenuScreenModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<OrganizationSource> profileRepositoryProvider;
    public final j0.a.a<VitalsRepository> settingsProvider;

    public MenuScreenProvider(MenuScreenModule module, j0.a.a<Context> contextProvider, j0.a.a<OrganizationSource> profileRepositoryProvider, j0.a.a<VitalsRepository> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Every call pulls fresh values from each provider, so dependency scope decides what is
        // shared.
        MenuScreenBuilder createMenuScreen = this.module.createMenuScreen(this.contextProvider.get(), this.profileRepositoryProvider.get(), this.settingsProvider.get());
        // Fails fast with an exception if the module ever returns null.
        Checks.checkNotNull(createMenuScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createMenuScreen;
    }
}
