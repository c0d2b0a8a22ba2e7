package app.gallery.di;

import android.content.Context;

import app.gallery.GalleryPresenter;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;
import app.wellness.WellnessRepository;

/**
 * Provider for GalleryPresenter that pulls each dependency fresh from its provider on every get().
 */
public final class GalleryPresenterFactory implements h0.c.b {
    public final GalleryModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> cageProvider;
    public final j0.a.a<WellnessRepository> cacheProvider;

    public GalleryPresenterFactory(final GalleryModule module, final j0.a.a<Context> contextProvider,
                                   final j0.a.a<VitalsRepository> cageProvider, final j0.a.a<WellnessRepository> cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cageProvider = cageProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Dependencies are resolved in the same order as createPresenter's parameters: context,
        // vitals, then wellness.
        GalleryPresenter presenter = this.module.createPresenter(this.contextProvider.get(), this.cageProvider.get(), this.cacheProvider.get());
        // Fails fast if the module returns null, because the binding is declared non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
