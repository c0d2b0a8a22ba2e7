package app.feature.pets.list.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.feature.pets.list.AppointmentsScreenBuilder;
import app.shelter.core.util.Checks;

/**
 * Builds the appointments screen presenter through {@link AppointmentsScreenModule}.
 */
public final class AppointmentsScreenProvider implements h0.c.b {
    public final AppointmentsScreenModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<Storage> appointmentRepositoryProvider;
    public final j0.a.a<SyncClient> clinicRepositoryProvider;
    public final j0.a.a<VitalsRepository> settingsProvider;

    public AppointmentsScreenProvider(AppointmentsScreenModule module, j0.a.a<Context> contextProvider, j0.a.a<Storage> appointmentRepositoryProvider, j0.a.a<SyncClient> clinicRepositoryProvider, j0.a.a<VitalsRepository> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.clinicRepositoryProvider = clinicRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the module signature order: context, storage, sync client, settings.
        AppointmentsScreenBuilder createAppointmentsScreen = this.module.createAppointmentsScreen(this.contextProvider.get(), this.appointmentRepositoryProvider.get(), this.clinicRepositoryProvider.get(), this.settingsProvider.get());
        // Fails fast with an exception if the module ever returns null.
        Checks.checkNotNull(createAppointmentsScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createAppointmentsScreen;
    }
}
