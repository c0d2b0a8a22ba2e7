/*
 * Provides the appointment type picker's objects as a chain. provideApptsTypeStorage creates a
 * FirestoreSourceImpl from a Context. provideApptsTypeRepository wraps that storage in a
 * ContactsRepositoryImpl. provideApptsTypeView builds a ChooseOrganizationPresenter from the
 * Context, the VitalsRepository and that repository. Each method creates a new object on every
 * call, and the three factories in this package call them.
 */
package app.telbetra.picker.di;

import android.content.Context;

import app.telbetra.picker.ApptsTypeView;
import app.telbetra.picker.ChooseOrganizationPresenter;
import app.data.appts.listeners.ApptsListenerContract;
import app.data.appts.listeners.FirestoreSourceImpl;
import app.di2.FeatureModule;
import app.domain.contacts.repo.ContactsRepository;
import app.domain.contacts.repo.ContactsRepositoryImpl;
import app.media.store.VitalsRepository;

/**
 * Dagger module that provides the dependencies of the appointment type picker.
 */
public final class ApptsTypeModule implements FeatureModule {

    public final ApptsTypeView provideApptsTypeView(Context context,
                                                    VitalsRepository localDataRepository,
                                                    ContactsRepository contactsRepository) {
        return new ChooseOrganizationPresenter(context, localDataRepository, contactsRepository);
    }

    /**
     * @param storage ApptsListenerContract
     * @return ContactsRepository
     */
    public final ContactsRepository provideApptsTypeRepository(ApptsListenerContract storage) {
        return new ContactsRepositoryImpl(storage);
    }

    public final ApptsListenerContract provideApptsTypeStorage(Context context) {
        return new FirestoreSourceImpl(context);
    }
}
