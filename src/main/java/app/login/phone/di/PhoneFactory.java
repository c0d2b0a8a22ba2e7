package app.login.phone.di;

import android.content.Context;

import app.appointments3.SyncClient;
import app.common.Checks;
import app.domain.session.SessionStore;
import app.login.LoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

/**
 * Provider for LoginComponentBuilder; it carries two more providers than the other factories,
 * matching PhoneModule's five-argument method.
 */
public final class PhoneFactory implements h0.c.b<LoginComponentBuilder> {

    public final PhoneModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> accountProvider;
    public final j0.a.a<OrganizationSource> settingsProvider;

    public final j0.a.a<SessionStore> sessionStoreProvider;
    public final j0.a.a<SyncClient> syncClientProvider;

    public PhoneFactory(PhoneModule module,
                        j0.a.a<Context> contextProvider,
                        j0.a.a<VitalsRepository> accountProvider,
                        j0.a.a<OrganizationSource> settingsProvider,
                        j0.a.a<SessionStore> sessionStoreProvider,
                        j0.a.a<SyncClient> syncClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.syncClientProvider = syncClientProvider;
    }

    /**
     * All five providers are resolved per call in the module's parameter order, so every get()
     * builds a new presenter; a null from the module fails here instead of reaching callers.
     */
    @Override
    public LoginComponentBuilder get() {
        LoginComponentBuilder login = module.createPhoneLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get(),
                sessionStoreProvider.get(),
                syncClientProvider.get());
        Checks.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
