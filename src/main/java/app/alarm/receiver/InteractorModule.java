/*
 * Supplies the Interactor binding: each call returns a new UserSessionHandler built from the given
 * vitals repository, organization source and session store, in that order.
 */
package app.alarm.receiver;

import app.di.Interactor;
import app.di.UserSessionHandler;
import app.di2.FeatureModule;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class InteractorModule implements FeatureModule {
    public final Interactor createInteractor(VitalsRepository vitalsRepository, OrganizationSource organizationSource, SessionStore sessionStore) {
        return new UserSessionHandler(vitalsRepository, organizationSource, sessionStore);
    }
}
