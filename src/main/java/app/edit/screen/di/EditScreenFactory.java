/*
 * Dagger factory for EditScreenComponent. On every get call it pulls the context, VitalsRepository
 * and SessionStore from their providers and hands them to EditScreenModule.createScreen, which
 * builds a new presenter each time.
 */
package app.edit.screen.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.session.SessionStore;
import app.edit.screen.EditScreenComponent;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditScreenFactory
        implements Factory<EditScreenComponent> {

    public final EditScreenModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> parameterProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    public EditScreenFactory(EditScreenModule module, Provider<Context> contextProvider, Provider<VitalsRepository> parameterProvider, Provider<SessionStore> sessionStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parameterProvider = parameterProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }


    @Override
    public EditScreenComponent get() {
        // The providers are read in createScreen's parameter order: context, vitals repository,
        // then session store.
        EditScreenComponent result = module.createScreen(contextProvider.get(), parameterProvider.get(), sessionStoreProvider.get());
        // Throws a NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
