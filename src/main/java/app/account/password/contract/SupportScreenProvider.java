package app.account.password.contract;

import android.content.Context;

import app.medication3.MedicationRepository;
import app.media.store.VitalsRepository;
import app.profile.edit.SupportScreenBuilder;
import app.remote.firestore.OrganizationSource;
import app.shelter.core.util.Checks;

/**
 * Builds the support screen presenter through {@link SupportScreenModule}.
 */
public final class SupportScreenProvider implements h0.c.b {
    public final SupportScreenModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<OrganizationSource> profileRepositoryProvider;
    public final j0.a.a<VitalsRepository> settingsProvider;
    public final j0.a.a<MedicationRepository> petRepositoryProvider;

    public SupportScreenProvider(SupportScreenModule module, j0.a.a<Context> contextProvider, j0.a.a<OrganizationSource> profileRepositoryProvider, j0.a.a<VitalsRepository> settingsProvider, j0.a.a<MedicationRepository> petRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.petRepositoryProvider = petRepositoryProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the module signature order: context, organization source, settings,
        // medication repository.
        SupportScreenBuilder createSupportScreen = this.module.createSupportScreen(this.contextProvider.get(), this.profileRepositoryProvider.get(), this.settingsProvider.get(), this.petRepositoryProvider.get());
        // Fails fast with an exception if the module ever returns null.
        Checks.checkNotNull(createSupportScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createSupportScreen;
    }
}
