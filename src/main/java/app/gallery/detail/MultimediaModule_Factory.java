/*
 * Factory that builds the multimedia presenter by passing the context and repository from its
 * providers to MultimediaModule.
 */
package app.gallery.detail;

import dagger.internal.Preconditions;
import android.content.Context;

import app.gallery2.MultimediaPresenter;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultimediaModule_Factory implements Factory<MultimediaPresenter> {
    public final MultimediaModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> repositoryProvider;

    @Override
    public MultimediaPresenter get() {
        // Both providers are asked again on each call, and the module creates a new presenter
        // every time.
        MultimediaPresenter presenter = this.module.createMultimediaPresenter(this.contextProvider.get(), this.repositoryProvider.get());
        // A null presenter makes checkNotNull throw a NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public MultimediaModule_Factory(MultimediaModule module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
