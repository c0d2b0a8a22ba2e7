/*
 * Produces a SupportScreenBuilder on demand: get() takes one value from each of the four providers
 * stored at construction, hands them to SupportScreenModule.createSupportScreen, and refuses a
 * null result. The module and providers are fixed when the factory is built and read on every
 * get(), so each call asks every provider again and, because the module method uses new, returns a
 * separate presenter.
 */
package app.account.password.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.medication3.MedicationRepository;
import app.media.store.VitalsRepository;
import app.profile.edit.SupportScreenBuilder;
import app.remote.firestore.OrganizationSource;

/**
 * Builds the support screen presenter through {@link SupportScreenModule}.
 */
public final class SupportScreenProvider implements dagger.internal.Factory {
    public final SupportScreenModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<OrganizationSource> profileRepositoryProvider;
    public final javax.inject.Provider<VitalsRepository> settingsProvider;
    public final javax.inject.Provider<MedicationRepository> petRepositoryProvider;

    public SupportScreenProvider(SupportScreenModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OrganizationSource> profileRepositoryProvider, javax.inject.Provider<VitalsRepository> settingsProvider, javax.inject.Provider<MedicationRepository> petRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.petRepositoryProvider = petRepositoryProvider;
    }

    @Override
    public Object get() {
        // Provider order must match the module's parameters: context, OrganizationSource,
        // VitalsRepository, MedicationRepository.
        SupportScreenBuilder createSupportScreen = this.module.createSupportScreen(this.contextProvider.get(), this.profileRepositoryProvider.get(), this.settingsProvider.get(), this.petRepositoryProvider.get());
        // If the module returned null, this throws NullPointerException carrying the message.
        Preconditions.checkNotNull(createSupportScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createSupportScreen;
    }
}
