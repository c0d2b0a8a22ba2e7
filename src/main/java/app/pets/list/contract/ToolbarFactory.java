/*
 * Dagger factory for ToolbarComponent, the pet form presenter contract. Every get call reads the
 * context, Storage, VitalsRepository and MedicationRepository from their providers and passes them
 * to ToolbarModule.createToolbar, which returns a new AnimalEditPresenter.
 */
package app.pets.list.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animal.edit.ToolbarComponent;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToolbarFactory
        implements Factory<ToolbarComponent> {

    public final ToolbarModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<VitalsRepository> vitalsRepositoryProvider;
    public final Provider<MedicationRepository> medicationRepositoryProvider;

    public ToolbarFactory(ToolbarModule module, Provider<Context> contextProvider, Provider<Storage> storageProvider, Provider<VitalsRepository> vitalsRepositoryProvider, Provider<MedicationRepository> medicationRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.vitalsRepositoryProvider = vitalsRepositoryProvider;
        this.medicationRepositoryProvider = medicationRepositoryProvider;
    }


    @Override
    public ToolbarComponent get() {
        // The four arguments follow createToolbar's order. The four types all differ, so swapping
        // two of them would not compile.
        ToolbarComponent result = module.createToolbar(contextProvider.get(), storageProvider.get(), vitalsRepositoryProvider.get(), medicationRepositoryProvider.get());
        // Rejects a null presenter with a NullPointerException that carries this message, rather
        // than returning it.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
