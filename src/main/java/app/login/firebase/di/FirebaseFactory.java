/*
 * Dagger factory for EmailLoginComponentBuilder. Each get() resolves a Context, a VitalsRepository
 * and an OrganizationSource and passes them to FirebaseModule.createFirebaseLogin, which returns a
 * SignUpPresenter.
 */
package app.login.firebase.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.login.EmailLoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class FirebaseFactory implements dagger.internal.Factory<EmailLoginComponentBuilder> {

    public final FirebaseModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> accountProvider;
    public final javax.inject.Provider<OrganizationSource> settingsProvider;

    public FirebaseFactory(FirebaseModule module,
                           javax.inject.Provider<Context> contextProvider,
                           javax.inject.Provider<VitalsRepository> accountProvider,
                           javax.inject.Provider<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public EmailLoginComponentBuilder get() {
        // The providers are queried again on every call, and the module builds a new presenter
        // each time.
        EmailLoginComponentBuilder login = module.createFirebaseLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        // If the module returns null, this throws a NullPointerException with this message instead
        // of injecting null.
        Preconditions.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
