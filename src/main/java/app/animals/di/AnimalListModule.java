package app.animals.di;

import android.content.Context;

import app.animals.ui.AnimalListPresenter;
import app.animals.ui.AnimalListPresenterImpl;
import app.appointments3.SyncClient;
import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;

/**
 * Module that builds the animal list presenter.
 */
public final class AnimalListModule implements FeatureModule {

    /**
     * Returns a new AnimalListPresenterImpl per call, with its arguments passed in the order
     * given.
     */
    public final AnimalListPresenter provideAnimalListPresenter(final Context context, final Storage animals, final SyncClient repo, final VitalsRepository prefs) {
        return new AnimalListPresenterImpl(context, animals, repo, prefs);
    }
}
