/*
 * Builds an ApptsTypeView for Dagger. It reads a Context, a VitalsRepository and a
 * ContactsRepository from their providers and passes them to ApptsTypeModule.provideApptsTypeView.
 * Each get call asks every provider again and calls the module again. A null result is rejected
 * rather than returned.
 */
package app.telbetra.picker.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.telbetra.picker.ApptsTypeView;
import app.domain.contacts.repo.ContactsRepository;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that provides the ApptsTypeView from ApptsTypeModule.
 */
public final class ApptsTypePresenterFactory implements Factory {

    public final ApptsTypeModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> repositoryProvider;
    public final Provider<ContactsRepository> dataProvider;

    public ApptsTypePresenterFactory(ApptsTypeModule module,
                                     Provider<Context> contextProvider,
                                     Provider<VitalsRepository> repositoryProvider,
                                     Provider<ContactsRepository> dataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
    }

    @Override
        public Object get() {
        ApptsTypeView view = this.module.provideApptsTypeView(contextProvider.get(),
                repositoryProvider.get(),
                dataProvider.get());

        // Throws a NullPointerException with this message if the module returns null, so get never
        // yields a null view.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

}
