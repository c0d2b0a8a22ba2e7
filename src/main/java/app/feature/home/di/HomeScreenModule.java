/*
 * Supplies the HomeScreenBuilder binding by passing context, settings and repository to a new
 * ContactsPresenter on every createHomeScreen call.
 */
package app.feature.home.di;

import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.contacts.ui.ContactsPresenter;
import app.contacts.ui.HomeScreenBuilder;

public final class HomeScreenModule implements FeatureModule {

    public final HomeScreenBuilder createHomeScreen(Context context, VitalsRepository settings, ContactsFetcher repository) {
        return new ContactsPresenter(context, settings, repository);
    }
}
