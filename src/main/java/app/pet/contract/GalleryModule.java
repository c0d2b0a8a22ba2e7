/*
 * Supplies the gallery presenter, built as GalleryPresenter2 from a context, a repository and a
 * media repository.
 */
package app.pet.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;
import app.pet.gallery.GalleryPresenter;
import app.pet.gallery.GalleryPresenter2;

public final class GalleryModule implements FeatureModule {
    public final GalleryPresenter createGalleryPresenter(Context context, VitalsRepository repo, MedicationRepository media) {
        return new GalleryPresenter2(context, repo, media);
    }
}
