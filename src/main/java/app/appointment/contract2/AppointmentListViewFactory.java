/*
 * Builds an AppointmentListView for Dagger. It takes a Context, a VitalsRepository and a
 * SyncClient from their providers and passes them to AppointmentModule.provideAppointmentList.
 * Each get call asks every provider again and calls the module again, so whether instances are
 * shared depends on the providers. A null result from the module is rejected rather than returned.
 */
package app.appointment.contract2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments2.AppointmentListView;
import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that provides the AppointmentListView from AppointmentModule.
 */
public final class AppointmentListViewFactory implements Factory {

    public final AppointmentModule module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<SyncClient> dataProvider;

    @Override
    public Object get() {
        AppointmentListView view = module.provideAppointmentList(
                contextProvider.get(),
                repositoryProvider.get(),
                dataProvider.get()
        );
        // Throws a NullPointerException with this message if the module returns null, so callers
        // of get never receive a null view.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }


    public AppointmentListViewFactory(AppointmentModule module,
                                         Provider<Context> contextProvider,
                                         Provider<VitalsRepository> repositoryProvider,
                                         Provider<SyncClient> dataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
    }
}
