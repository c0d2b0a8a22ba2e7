/*
 * Binds the pet form presenter contract, ToolbarComponent, to AnimalEditPresenter for
 * ToolbarFactory.
 */
package app.pets.list.contract;

import android.content.Context;

import app.animal.edit.AnimalEditPresenter;
import app.animal.edit.ToolbarComponent;
import app.di2.FeatureModule;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

public final class ToolbarModule
        implements FeatureModule {


    /**
     * Each call creates a new AnimalEditPresenter, passing the four dependencies in the same
     * order.
     */
    public final ToolbarComponent createToolbar(Context context, Storage storage, VitalsRepository vitalsRepository, MedicationRepository medicationRepository) {
        return new AnimalEditPresenter(context, storage, vitalsRepository, medicationRepository);
    }

}
