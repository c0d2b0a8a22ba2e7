package app.feature.home.di;

import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.contacts.ui.HomeScreenBuilder;
import app.shelter.core.util.Checks;

/**
 * Builds the home screen presenter through {@link HomeScreenModule}.
 */
public final class HomeScreenProvider implements h0.c.b {
    public final HomeScreenModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> settingsProvider;
    public final j0.a.a<ContactsFetcher> repositoryProvider;

    public HomeScreenProvider(HomeScreenModule module, j0.a.a<Context> contextProvider, j0.a.a<VitalsRepository> settingsProvider, j0.a.a<ContactsFetcher> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Every call pulls fresh values from each provider, so the scope of each dependency
        // decides what is shared.
        HomeScreenBuilder createHomeScreen = this.module.createHomeScreen(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
        // Fails fast with an exception if the module ever returns null.
        Checks.checkNotNull(createHomeScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createHomeScreen;
    }
}
