package app.login.email.di;

import android.content.Context;

import app.common.Checks;
import app.login.GoogleLoginComponentBuilder;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

/**
 * Provider for GoogleLoginComponentBuilder that delegates construction to EmailModule.
 */
public final class EmailFactory implements h0.c.b<GoogleLoginComponentBuilder> {

    public final EmailModule module;
    public final j0.a.a<Context> contextProvider;
    public final j0.a.a<VitalsRepository> accountProvider;
    public final j0.a.a<OrganizationSource> settingsProvider;

    public EmailFactory(EmailModule module,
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
    public GoogleLoginComponentBuilder get() {
        GoogleLoginComponentBuilder login = module.createEmailLogin(
                contextProvider.get(),
                accountProvider.get(),
                settingsProvider.get());
        Checks.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
        return login;
    }
}
