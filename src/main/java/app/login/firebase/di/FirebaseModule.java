/*
 * Satisfies EmailLoginComponentBuilder by constructing a new SignUpPresenter from the given
 * context, repository and organization source on every call.
 */
package app.login.firebase.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.login.EmailLoginComponentBuilder;
import app.login.firebase.SignUpPresenter;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class FirebaseModule implements FeatureModule {

    public final EmailLoginComponentBuilder createFirebaseLogin(Context context, VitalsRepository account, OrganizationSource settings) {
        return new SignUpPresenter(context, account, settings);
    }
}
