/*
 * Factory that builds a GalleryPresenter on each get call. It takes a Context, a VitalsRepository
 * and a WellnessRepository from its three providers and passes them to
 * GalleryModule.createPresenter. The providers are asked again on every call, and the module
 * constructs a new WellnessPresenter each time.
 */
package app.gallery.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.gallery.GalleryPresenter;
import app.media.store.VitalsRepository;
import app.wellness.WellnessRepository;

public final class GalleryPresenterFactory implements dagger.internal.Factory {
    public final GalleryModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> cageProvider;
    public final javax.inject.Provider<WellnessRepository> cacheProvider;

    public GalleryPresenterFactory(final GalleryModule module, final javax.inject.Provider<Context> contextProvider,
                                   final javax.inject.Provider<VitalsRepository> cageProvider, final javax.inject.Provider<WellnessRepository> cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cageProvider = cageProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Returns Object because the class implements the raw Factory type, so callers must cast to
     * GalleryPresenter.
     */
    @Override
    public Object get() {
        GalleryPresenter presenter = this.module.createPresenter(this.contextProvider.get(), this.cageProvider.get(), this.cacheProvider.get());
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message instead of handing out null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
