/*
 * Supplies a FileListPresenter for injection, built as a FileListPresenterImpl from the Android
 * context and the vitals and medication repositories passed in by the caller.
 */
package app.pet.callbacks.contract;

import android.content.Context;

import app.education.FileListPresenter;
import app.education.FileListPresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

public final class CacheModule implements FeatureModule {

    public final FileListPresenter provideCache(
        Context context,
        VitalsRepository vitalsRepository,
        MedicationRepository medicationRepository
    ) {
        return new FileListPresenterImpl(context, vitalsRepository, medicationRepository);
    }
}
