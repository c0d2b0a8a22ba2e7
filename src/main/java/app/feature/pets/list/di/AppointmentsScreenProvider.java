/*
 * Produces an AppointmentsScreenBuilder: get() reads one value from each of the four providers
 * stored at construction, hands them to AppointmentsScreenModule.createAppointmentsScreen, and
 * refuses a null result. Because the module constructs the presenter with new, every get() returns
 * a distinct instance.
 */
package app.feature.pets.list.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.feature.pets.list.AppointmentsScreenBuilder;

/**
 * Builds the appointments screen presenter through {@link AppointmentsScreenModule}.
 */
public final class AppointmentsScreenProvider implements dagger.internal.Factory {
    /**
     * Module whose method does the construction; the same instance serves every get() call.
     */
    public final AppointmentsScreenModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<Storage> appointmentRepositoryProvider;
    public final javax.inject.Provider<SyncClient> clinicRepositoryProvider;
    public final javax.inject.Provider<VitalsRepository> settingsProvider;

    public AppointmentsScreenProvider(AppointmentsScreenModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Storage> appointmentRepositoryProvider, javax.inject.Provider<SyncClient> clinicRepositoryProvider, javax.inject.Provider<VitalsRepository> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.clinicRepositoryProvider = clinicRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Order mirrors the module's parameters: Context, Storage, SyncClient, then
        // VitalsRepository. Each provider is asked once per call.
        AppointmentsScreenBuilder createAppointmentsScreen = this.module.createAppointmentsScreen(this.contextProvider.get(), this.appointmentRepositoryProvider.get(), this.clinicRepositoryProvider.get(), this.settingsProvider.get());
        // A null from the module becomes a NullPointerException with this message.
        Preconditions.checkNotNull(createAppointmentsScreen, "Cannot return null from a non-@Nullable @Provides method");
        return createAppointmentsScreen;
    }
}
