/*
 * Dagger module whose provider method returns a new AppointmentEditPresenter, typed as
 * ContactsView, on each call. Its four arguments are passed through in the same order they are
 * received.
 */
package app.appts.contract;

import android.content.Context;

import app.appointment.edit.AppointmentEditPresenter;
import app.appointment.edit.ContactsView;
import app.appointments3.SyncClient;
import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;

public final class ContactsModule implements FeatureModule {

    public final ContactsView provideContactsPresenter(final Context context, final VitalsRepository prefs, final SyncClient repo, final ContactsFetcher dbManager) {
        return new AppointmentEditPresenter(context, prefs, repo, dbManager);
    }
}
