package app.login.firebase.di;

import android.content.Context;

import app.common.Checks;
import app.login.EmailLoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

/**
 * Provider for EmailLoginComponentBuilder that delegates construction to FirebaseModule.
 */
public final class FirebaseFactory implements h0.c.b<EmailLoginComponentBuilder> {

    public final FirebaseModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> accountProvider;
    public final j0.a.a<OrganizationSource> settingsProvider;

    public FirebaseFactory(FirebaseModule module,
                           j0.a.a<Context> contextProvider,
                           j0.a.a<VitalsRepository> accountProvider,
                           j0.a.a<OrganizationSource> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Providers are resolved per call, so every get() builds a new presenter; a null from the
     * module fails here instead of reaching callers.
     */
    @Override
    public EmailLoginComponentBuilder get() {
        EmailLoginComponentBuilder login = module.createFirebaseLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        Checks.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
