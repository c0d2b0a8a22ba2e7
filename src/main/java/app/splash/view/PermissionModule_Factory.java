/*
 * Factory that builds the permission presenter by passing its five providers' values to
 * PermissionModule.
 */
package app.splash.view;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;
import app.splash.PermissionPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PermissionModule_Factory implements Factory<PermissionPresenter> {
    public final PermissionModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> repositoryProvider;
    public final Provider<OrganizationSource> gatewayProvider;
    public final Provider<SessionStore> cacheProvider;
    /**
     * This provider supplies the SyncClient, which is the last argument of
     * createPermissionPresenter.
     */
    public final Provider<SyncClient> preferencesProvider;

    @Override
    public PermissionPresenter get() {
        // Arguments follow the module method's order: context, repository, organization source,
        // session store, then sync client, each read from its provider on every call.
        PermissionPresenter presenter = this.module.createPermissionPresenter(this.contextProvider.get(), this.repositoryProvider.get(), this.gatewayProvider.get(), this.cacheProvider.get(), this.preferencesProvider.get());
        // A null presenter makes checkNotNull throw a NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public PermissionModule_Factory(PermissionModule module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<OrganizationSource> gatewayProvider, Provider<SessionStore> cacheProvider, Provider<SyncClient> preferencesProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
