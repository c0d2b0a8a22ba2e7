/*
 * Dagger factory that builds one list item presenter per get() call, pulling a context, repository
 * and sync client from its providers and passing them to the module.
 */
package app.appointment.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import appointment.list.ListItemComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppointmentListProvider implements Factory {
    /**
     * Does the construction; this class only gathers the arguments.
     */
    public final AppointmentListFactory module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<SyncClient> analyticsProvider;

    public AppointmentListProvider(AppointmentListFactory module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<SyncClient> analyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Providers are queried on every call, so unscoped ones give each new item fresh
        // dependencies.
        ListItemComponent item = module.createAppointmentItem(contextProvider.get(), repositoryProvider.get(), analyticsProvider.get());
        // Throws NullPointerException with this message if the module ever returns null.
        Preconditions.checkNotNull(item, "Cannot return null from a non-@Nullable @Provides method");
        return item;
    }
}
