/*
 * Builds the picker's ApptsListenerContract for Dagger by taking a Context from its provider and
 * passing it to ApptsTypeModule.provideApptsTypeStorage. A null result is rejected rather than
 * returned.
 */
package app.telbetra.picker.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.data.appts.listeners.ApptsListenerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that provides the ApptsListenerContract from ApptsTypeModule.
 */
public final class ApptsTypeStorageFactory implements Factory {

    public final ApptsTypeModule module;
    public final Provider<Context> contextProvider;

    public ApptsTypeStorageFactory(ApptsTypeModule module,
                                   Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ApptsListenerContract storage = this.module.provideApptsTypeStorage(contextProvider.get());

        // Throws a NullPointerException with this message when the module returns null, so get
        // never yields null storage.
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }

}
