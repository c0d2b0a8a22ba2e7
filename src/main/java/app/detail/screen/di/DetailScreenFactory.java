/*
 * Dagger factory for DetailScreenComponent: each get call reads the context and VitalsRepository
 * providers and passes both values to DetailScreenModule.createScreen.
 */
package app.detail.screen.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.detail.screen.DetailScreenComponent;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailScreenFactory
        implements Factory<DetailScreenComponent> {

    public final DetailScreenModule module;
    public final Provider<Context> contextProvider;
    public final Provider<VitalsRepository> parameterProvider;

    public DetailScreenFactory(DetailScreenModule module, Provider<Context> contextProvider, Provider<VitalsRepository> parameterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.parameterProvider = parameterProvider;
    }


    @Override
    public DetailScreenComponent get() {
        // Both providers are queried on every call, and the module builds a new presenter each
        // time.
        DetailScreenComponent result = module.createScreen(contextProvider.get(), parameterProvider.get());
        // A null result is rejected with a NullPointerException that carries this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
