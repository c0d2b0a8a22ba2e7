/*
 * Supplies LoginComponentBuilder as a new app.signin.ui.SignInPresenter. That class is separate
 * from the app.auth.signin.SignInPresenter used by EmailModule, despite the shared simple name,
 * and it also takes a session store and a sync client.
 */
package app.login.phone.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.session.SessionStore;
import app.appointments3.SyncClient;
import app.login.LoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;
import app.signin.ui.SignInPresenter;

public final class PhoneModule implements FeatureModule {

    public final LoginComponentBuilder createPhoneLogin(Context context,
                                                        VitalsRepository account,
                                                        OrganizationSource settings,
                                                        SessionStore sessionStore,
                                                        SyncClient syncClient) {
        // The argument order must match the presenter's constructor: context, repository,
        // organization source, session store, sync client.
        return new SignInPresenter(context, account, settings, sessionStore, syncClient);
    }
}
