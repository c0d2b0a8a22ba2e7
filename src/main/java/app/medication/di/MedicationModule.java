/*
 * Provides the medication presenter. Each call makes a new SetUpTimePresenter from the context and
 * the settings store and returns it typed as MedicationPresenter.
 */
package app.medication.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.medication2.MedicationPresenter;
import app.medication2.SetUpTimePresenter;

public final class MedicationModule implements FeatureModule {

    public final MedicationPresenter provideMedicationPresenter(Context context, VitalsRepository settings) {
        return new SetUpTimePresenter(context, settings);
    }
}
