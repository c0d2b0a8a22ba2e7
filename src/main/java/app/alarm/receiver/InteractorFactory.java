/*
 * Builds an Interactor on each get() call by pulling one value from each of the three providers
 * and handing them to InteractorModule.createInteractor. The module receives them in the order
 * vitals repository, organization source, session store. A null result is rejected before it can
 * reach the dependency graph.
 */
package app.alarm.receiver;

import dagger.internal.Preconditions;
import app.di.Interactor;
import app.domain.session.SessionStore;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorFactory implements Factory {
    public final InteractorModule module;
    public final Provider<OrganizationSource> profileProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<VitalsRepository> userProvider;

    public InteractorFactory(InteractorModule module, Provider<VitalsRepository> userProvider, Provider<OrganizationSource> profileProvider, Provider<SessionStore> sessionProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Interactor get() {
        // The providers are resolved here, in this order, every time get() runs, and this factory
        // caches nothing.
        Interactor interactor = this.module.createInteractor(userProvider.get(), profileProvider.get(), sessionProvider.get());
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

}
