/*
 * Supplies the animal list presenter, built as TalviBexPresenter from a context, a Storage and a
 * repository.
 */
package app.main.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.talvibex.presentation.AnimalListPresenter;
import app.talvibex.presentation.TalviBexPresenter;
import app.media.store.VitalsRepository;

/**
 * Feature module that binds AnimalListPresenter to TalviBexPresenter.
 */
public final class AnimalListModule implements FeatureModule {
    public final AnimalListPresenter createAnimalListPresenter(Context context, Storage cache, VitalsRepository repo) {
        return new TalviBexPresenter(context, cache, repo);
    }
}
