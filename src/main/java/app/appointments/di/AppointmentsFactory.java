/*
 * Dagger factory that builds the appointments presenter. Each get call takes a value from every
 * provider and hands them to AppointmentsModule.createAppointments, which builds a new presenter,
 * so nothing is cached here.
 */
package app.appointments.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments.AppointmentsComponent;
import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppointmentsFactory
        implements Factory<AppointmentsComponent> {

    public final AppointmentsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<SyncClient> syncClientProvider;
    public final Provider<VitalsRepository> vitalsRepositoryProvider;

    public AppointmentsFactory(AppointmentsModule module, Provider<Context> contextProvider, Provider<Storage> storageProvider, Provider<SyncClient> syncClientProvider, Provider<VitalsRepository> vitalsRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.syncClientProvider = syncClientProvider;
        this.vitalsRepositoryProvider = vitalsRepositoryProvider;
    }


    @Override
    public AppointmentsComponent get() {
        // The arguments follow createAppointments' order: context, storage, sync client, then
        // vitals repository.
        AppointmentsComponent result = module.createAppointments(contextProvider.get(), storageProvider.get(), syncClientProvider.get(),
                vitalsRepositoryProvider.get());
        // If the module returns null, this throws a NullPointerException with this message instead
        // of returning it.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
