/*
 * Dagger factory for MedicationPresenter. get() draws a context, a vitals repository and a health
 * record repository from the three providers in argument order, hands them to the module's
 * createPresenter, and returns the presenter after a null check. The module builds a new
 * MedicationListPresenter each time and nothing is cached here, so every get() yields a separate
 * instance.
 */
package app.medication.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.medication.MedicationPresenter;
import app.media.store.VitalsRepository;
import app.health.HealthRecordRepository;

public final class MedicationPresenterProvider implements dagger.internal.Factory {
    public final MedicationPresenterFactory factory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> dataStoreProvider;
    public final javax.inject.Provider<HealthRecordRepository> medicationStoreProvider;

    @Override
    public final Object get() {
        MedicationPresenter presenter = factory.
            createPresenter(
                contextProvider.get(),
                dataStoreProvider.get(),
                medicationStoreProvider.get()
            );

        // Throws NullPointerException with this message when the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    public MedicationPresenterProvider(
        MedicationPresenterFactory factory,
        javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<VitalsRepository> dataStoreProvider,
        javax.inject.Provider<HealthRecordRepository> medicationStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.medicationStoreProvider = medicationStoreProvider;
    }
}
