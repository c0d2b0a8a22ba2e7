package app.feature.pets.close.di;

import android.content.Context;

import app.medication3.MedicationRepository;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.feature.pets.close.CloseScreenBuilder;
import app.shelter.core.util.Checks;

/**
 * Builds the close screen presenter through {@link CloseScreenModule}.
 */
public final class CloseScreenProvider implements h0.c.b {
    public final CloseScreenModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<Storage> appointmentRepositoryProvider;
    public final j0.a.a<VitalsRepository> settingsProvider;
    public final j0.a.a<MedicationRepository> petRepositoryProvider;

    public CloseScreenProvider(CloseScreenModule module, j0.a.a<Context> contextProvider, j0.a.a<Storage> appointmentRepositoryProvider, j0.a.a<VitalsRepository> settingsProvider, j0.a.a<MedicationRepository> petRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.petRepositoryProvider = petRepositoryProvider;
    }

    @Override
    public Object get() {
        // The storage provider feeds the storage parameter despite its field name; argument order
        // must stay aligned.
        CloseScreenBuilder createCloseScreen = this.module.createCloseScreen(this.contextProvider.get(), this.appointmentRepositoryProvider.get(), this.settingsProvider.get(), this.petRepositoryProvider.get());
        // Fails fast with an exception if the module ever returns null.
        Checks.checkNotNull(createCloseScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createCloseScreen;
    }
}
