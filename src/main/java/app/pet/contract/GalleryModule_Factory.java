/*
 * Factory that builds the gallery presenter by passing the context, repository and media
 * repository from its providers to GalleryModule.
 */
package app.pet.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;
import app.pet.gallery.GalleryPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GalleryModule_Factory implements Factory<GalleryPresenter> {
    public final GalleryModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> repositoryProvider;
    public final Provider<MedicationRepository> mediaProvider;

    @Override
    public GalleryPresenter get() {
        // Each call asks every provider again and gets a new presenter, since the module creates
        // one each time.
        GalleryPresenter presenter = this.module.createGalleryPresenter(this.contextProvider.get(), this.repositoryProvider.get(), this.mediaProvider.get());
        // A null presenter makes checkNotNull throw a NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public GalleryModule_Factory(GalleryModule module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<MedicationRepository> mediaProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.mediaProvider = mediaProvider;
    }
}
