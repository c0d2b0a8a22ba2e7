/*
 * Hands out MedicalConditionContract instances on demand: get reads a context, vitals store and
 * medical condition repository from its providers, passes them to SessionModule.createPresenter
 * and returns the result after a null check.
 */
package app.medical.condition.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.medical.list.MedicalConditionContract;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionModuleProvider implements Factory {
    public final Provider<Context> context;
    public final SessionModule module;
    /**
     * Supplies the MedicalConditionRepository handed to the presenter as its third argument.
     */
    public final Provider<MedicalConditionRepository> config;
    public final Provider<VitalsRepository> store;

    public SessionModuleProvider(SessionModule sessionModule, Provider<Context> provider, Provider<VitalsRepository> provider2, Provider<MedicalConditionRepository> provider3) {
        this.module = sessionModule;
        this.context = provider;
        this.store = provider2;
        this.config = provider3;
    }

    @Override
    public Object get() {
        // SessionModule makes a new MedicalCondition on every call, so each get returns a separate
        // presenter.
        MedicalConditionContract createPresenter = this.module.createPresenter(this.context.get(), this.store.get(), this.config.get());
        // A null result throws NullPointerException with this message.
        Preconditions.checkNotNull(createPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return createPresenter;
    }
}
