/*
 * Supplies the permission presenter, built as SplashPresenter from a context, repository,
 * organization source, session store and sync client.
 */
package app.splash.view;

import android.content.Context;

import app.appointments3.SyncClient;
import app.di2.FeatureModule;
import app.domain.session.ReminderSync;
import app.domain.session.SessionStore;
import app.media.store.PetMediaStore;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;
import app.splash.PermissionPresenter;
import app.splash.SplashPresenter;

public final class PermissionModule implements FeatureModule {
    public final PermissionPresenter createPermissionPresenter(Context c, VitalsRepository repository, OrganizationSource gateway, SessionStore cache, SyncClient prefs) {
        // The repository must be a PetMediaStore and the session store a ReminderSync; any other
        // bound type fails these casts with a ClassCastException.
        return new SplashPresenter(c, (PetMediaStore) repository, gateway, (ReminderSync) cache, prefs);
    }
}
