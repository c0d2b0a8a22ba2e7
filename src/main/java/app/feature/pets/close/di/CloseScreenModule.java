/*
 * Supplies the CloseScreenBuilder binding: each createCloseScreen call builds a new
 * AnimalFormPresenter from the Context, Storage, VitalsRepository and MedicationRepository, passed
 * through in that order.
 */
package app.feature.pets.close.di;

import android.content.Context;

import app.medication3.MedicationRepository;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.feature.pets.close.AnimalFormPresenter;
import app.feature.pets.close.CloseScreenBuilder;

public final class CloseScreenModule implements FeatureModule {

    public final CloseScreenBuilder createCloseScreen(Context context, Storage storageClient, VitalsRepository settings, MedicationRepository petRepository) {
        return new AnimalFormPresenter(context, storageClient, settings, petRepository);
    }
}
