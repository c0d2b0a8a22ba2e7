package app.medication.contract;

import android.content.Context;

import app.medication.MedicationPresenter;
import app.media.store.VitalsRepository;
import app.health.HealthRecordRepository;
import app.ui.ViewUtils;

/**
 * Produces a MedicationPresenter on each get() by pulling fresh values from the three providers.
 */
public final class MedicationPresenterProvider implements h0.c.b {
    public final MedicationPresenterFactory factory;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> dataStoreProvider;
    public final j0.a.a<HealthRecordRepository> medicationStoreProvider;

    /**
     * Returns Object, so callers must cast the result to MedicationPresenter.
     */
    @Override
    public final Object get() {
        // Provider order must match the factory's parameters: context, data store, medication
        // store.
        MedicationPresenter presenter = factory.
            createPresenter(
                contextProvider.get(),
                dataStoreProvider.get(),
                medicationStoreProvider.get()
            );

        // Fails fast if the factory returns null; the binding is treated as non-nullable.
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
    /**
     * Providers are kept as given and not queried until get() is called.
     */
    public MedicationPresenterProvider(
        MedicationPresenterFactory factory,
        j0.a.a<Context> contextProvider,
        j0.a.a<VitalsRepository> dataStoreProvider,
        j0.a.a<HealthRecordRepository> medicationStoreProvider) {

        this.factory = factory;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.medicationStoreProvider = medicationStoreProvider;
    }
}
