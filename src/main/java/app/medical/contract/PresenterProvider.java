/*
 * Hands out SessionPresenter instances on demand: get reads a context, vitals store and medical
 * condition repository from its providers and passes them to PresenterModule.createPresenter.
 */
package app.medical.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.medical.condition.detail.SessionPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory {
    public final Provider<Context> context;
    public final PresenterModule module;
    /**
     * Supplies the MedicalConditionRepository the presenter saves to and deletes from.
     */
    public final Provider<MedicalConditionRepository> config;
    public final Provider<VitalsRepository> store;

    public PresenterProvider(PresenterModule presenterModule, Provider<Context> provider, Provider<VitalsRepository> provider2, Provider<MedicalConditionRepository> provider3) {
        this.module = presenterModule;
        this.context = provider;
        this.store = provider2;
        this.config = provider3;
    }

    @Override
    public Object get() {
        // PresenterModule builds a new SessionPresenterImpl each call, so get never returns a
        // shared presenter.
        SessionPresenter createPresenter = this.module.createPresenter(this.context.get(), this.store.get(), this.config.get());
        // A null presenter throws NullPointerException with this message.
        Preconditions.checkNotNull(createPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return createPresenter;
    }
}
