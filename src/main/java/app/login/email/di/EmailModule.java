/*
 * Supplies the GoogleLoginComponentBuilder as a new app.auth.signin.SignInPresenter, the class
 * that EmailSignInListener works with.
 */
package app.login.email.di;

import android.content.Context;

import app.auth.signin.SignInPresenter;
import app.di2.FeatureModule;
import app.login.GoogleLoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class EmailModule implements FeatureModule {

    public final GoogleLoginComponentBuilder createEmailLogin(Context context, VitalsRepository account, OrganizationSource settings) {
        return new SignInPresenter(context, account, settings);
    }
}
