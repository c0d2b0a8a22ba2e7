/*
 * Hands out ProfilePresenter instances on demand: get reads a context, vitals store and
 * organization source from its providers and passes them to ProfileModule.createPresenter.
 */
package app.org.actions.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.org.actions.ProfilePresenter;
import app.remote.firestore.OrganizationSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileProvider implements Factory {
    public final Provider<Context> context;
    public final ProfileModule module;
    /**
     * Supplies the OrganizationSource that becomes the presenter's settings field.
     */
    public final Provider<OrganizationSource> config;
    public final Provider<VitalsRepository> store;

    public ProfileProvider(ProfileModule profileModule, Provider<Context> provider, Provider<VitalsRepository> provider2, Provider<OrganizationSource> provider3) {
        this.module = profileModule;
        this.context = provider;
        this.store = provider2;
        this.config = provider3;
    }

    @Override
    public Object get() {
        // ProfileModule makes a new ProfilePresenterImpl every call, so its country field starts
        // null each time.
        ProfilePresenter createPresenter = this.module.createPresenter(this.context.get(), this.store.get(), this.config.get());
        // A null presenter throws NullPointerException with this message.
        Preconditions.checkNotNull(createPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return createPresenter;
    }
}
