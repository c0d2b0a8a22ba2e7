/*
 * Feature module that builds the gallery presenter. The declared return type is GalleryPresenter,
 * but the object it creates is a WellnessPresenter given the Context and both repositories.
 */
package app.gallery.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.gallery.GalleryPresenter;
import app.gallery.WellnessPresenter;
import app.media.store.VitalsRepository;
import app.wellness.WellnessRepository;

public final class GalleryModule implements FeatureModule {


    public final GalleryPresenter createPresenter(
            Context context,
            VitalsRepository repository,
            WellnessRepository wellnessRepository) {
        return new WellnessPresenter(context, repository, wellnessRepository);
    }


}
