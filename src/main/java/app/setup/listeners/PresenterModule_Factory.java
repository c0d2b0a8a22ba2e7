/*
 * Factory that builds the feeding screen presenter by passing its four providers' values to
 * PresenterModule.
 */
package app.setup.listeners;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.storage.Storage;
import app.feeding.FeedingRepository;
import app.feeding.ui.ScreenPresenter;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterModule_Factory implements Factory<ScreenPresenter> {

    // Fields
    public final PresenterModule module;
    public final Provider<VitalsRepository> repositoryProvider;
    public final Provider<Context> contextProvider;
    /**
     * This provider supplies the FeedingRepository, which is the third argument of
     * createPresenter.
     */
    public final Provider<FeedingRepository> storageProvider;
    /**
     * This provider supplies the Storage, which is the last argument of createPresenter.
     */
    public final Provider<Storage> analyticsProvider;

    // Constructor
    public PresenterModule_Factory(PresenterModule module,
                                   Provider<Context> contextProvider,
                                   Provider<VitalsRepository> repositoryProvider,
                                   Provider<FeedingRepository> storageProvider,
                                   Provider<Storage> analyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    // Factory
    @Override
    public ScreenPresenter get() {
        // Arguments follow createPresenter's order (context, repository, feeding repository,
        // storage), not the order of the fields, and each is read from its provider on every call.
        ScreenPresenter presenter = module.createPresenter(
                contextProvider.get(),
                repositoryProvider.get(),
                storageProvider.get(),
                analyticsProvider.get());

        // A null presenter makes checkNotNull throw a NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
