/*
 * Produces a CloseScreenBuilder: get() reads one value from each of four providers fixed at
 * construction, feeds them to CloseScreenModule.createCloseScreen, and rejects a null result, so
 * each call yields a newly built presenter.
 */
package app.feature.pets.close.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.medication3.MedicationRepository;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.feature.pets.close.CloseScreenBuilder;

/**
 * Builds the close screen presenter through {@link CloseScreenModule}.
 */
public final class CloseScreenProvider implements dagger.internal.Factory {
    public final CloseScreenModule module;
    public final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the Storage that createCloseScreen receives as its storageClient argument.
     */
    public final javax.inject.Provider<Storage> appointmentRepositoryProvider;
    public final javax.inject.Provider<VitalsRepository> settingsProvider;
    public final javax.inject.Provider<MedicationRepository> petRepositoryProvider;

    public CloseScreenProvider(CloseScreenModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Storage> appointmentRepositoryProvider, javax.inject.Provider<VitalsRepository> settingsProvider, javax.inject.Provider<MedicationRepository> petRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.petRepositoryProvider = petRepositoryProvider;
    }

    @Override
    public Object get() {
        // Argument order follows createCloseScreen: Context, Storage, VitalsRepository, then
        // MedicationRepository. Each provider is queried once per get().
        CloseScreenBuilder createCloseScreen = this.module.createCloseScreen(this.contextProvider.get(), this.appointmentRepositoryProvider.get(), this.settingsProvider.get(), this.petRepositoryProvider.get());
        // Throws NullPointerException carrying this message when the module returns null.
        Preconditions.checkNotNull(createCloseScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createCloseScreen;
    }
}
