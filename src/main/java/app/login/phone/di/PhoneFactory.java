/*
 * Dagger factory for LoginComponentBuilder. Each get() resolves five dependencies from their
 * providers: the shared Context, VitalsRepository and OrganizationSource, plus a SessionStore and
 * a SyncClient. It passes them in that order to PhoneModule.createPhoneLogin.
 */
package app.login.phone.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.session.SessionStore;
import app.login.LoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class PhoneFactory implements dagger.internal.Factory<LoginComponentBuilder> {

    public final PhoneModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VitalsRepository> accountProvider;
    public final javax.inject.Provider<OrganizationSource> settingsProvider;

    /**
     * The two extra providers, for the session store and the sync client, are what separate this
     * factory from the three-provider factories, and their instances go last to the module.
     */
    public final javax.inject.Provider<SessionStore> sessionStoreProvider;
    public final javax.inject.Provider<SyncClient> syncClientProvider;

    public PhoneFactory(PhoneModule module,
                        javax.inject.Provider<Context> contextProvider,
                        javax.inject.Provider<VitalsRepository> accountProvider,
                        javax.inject.Provider<OrganizationSource> settingsProvider,
                        javax.inject.Provider<SessionStore> sessionStoreProvider,
                        javax.inject.Provider<SyncClient> syncClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.syncClientProvider = syncClientProvider;
    }

    @Override
    public LoginComponentBuilder get() {
        // All five providers are queried on every call, and the module builds a new presenter each
        // time.
        LoginComponentBuilder login = module.createPhoneLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get(),
                sessionStoreProvider.get(),
                syncClientProvider.get());
        // A null result throws a NullPointerException with this message instead of being injected.
        Preconditions.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
