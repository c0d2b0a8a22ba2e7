/*
 * Feature module that supplies the multimedia presenter, built as MultimediaPresenterImpl from a
 * context and repository.
 */
package app.gallery.detail;

import android.content.Context;

import app.di2.FeatureModule;
import app.gallery2.MultimediaPresenter;
import app.gallery2.MultimediaPresenterImpl;
import app.media.store.VitalsRepository;

public final class MultimediaModule implements FeatureModule {
    public final MultimediaPresenter createMultimediaPresenter(Context c, VitalsRepository model) {
        return new MultimediaPresenterImpl(c, model);
    }
}
