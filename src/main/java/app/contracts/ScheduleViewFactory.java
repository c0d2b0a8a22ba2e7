/*
 * Builds a ScheduleView for Dagger. It reads a Context, a VitalsRepository and a
 * MedicationRepository from their providers and passes them to ScheduleModule.provideScheduleView.
 * Every get call asks each provider again and calls the module again. A null result is rejected
 * rather than returned.
 */
package app.contracts;

import dagger.internal.Preconditions;
import android.content.Context;

import app.documents.ScheduleView;
import app.media.store.VitalsRepository;
import app.medication3.MedicationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that provides the ScheduleView from ScheduleModule.
 */
public final class ScheduleViewFactory implements Factory {

    public final ScheduleModule module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<MedicationRepository> dataSourceProvider;

    @Override
    public Object get() {
        ScheduleView view = module.provideScheduleView(
                contextProvider.get(),
                repositoryProvider.get(),
                dataSourceProvider.get()
        );
        // Throws a NullPointerException with this message when the module returns null, so callers
        // of get never receive a null view.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public ScheduleViewFactory(ScheduleModule module,
                               Provider<Context> contextProvider,
                               Provider<VitalsRepository> repositoryProvider,
                               Provider<MedicationRepository> dataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

}
