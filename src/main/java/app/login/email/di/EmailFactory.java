/*
 * Dagger factory for GoogleLoginComponentBuilder. Each get() resolves a Context, a
 * VitalsRepository and an OrganizationSource and passes them to EmailModule.createEmailLogin,
 * which returns an app.auth.signin.SignInPresenter.
 */
package app.login.email.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.login.GoogleLoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class EmailFactory implements dagger.internal.Factory<GoogleLoginComponentBuilder> {

    public final EmailModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> accountProvider;
    public final javax.inject.Provider<OrganizationSource> settingsProvider;

    public EmailFactory(EmailModule module,
                        javax.inject.Provider<Context> contextProvider,
                        javax.inject.Provider<VitalsRepository> accountProvider,
                        javax.inject.Provider<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public GoogleLoginComponentBuilder get() {
        // Each call queries every provider again, in the module's parameter order, and yields a
        // new presenter.
        GoogleLoginComponentBuilder login = module.createEmailLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        // A null result from the module throws a NullPointerException here instead of being
        // injected.
        Preconditions.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
