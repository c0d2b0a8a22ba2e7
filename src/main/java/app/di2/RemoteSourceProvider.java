/*
 * Dagger factory for AppMarker that resolves a Context and a VitalsRepository and hands them to
 * LocalModule.createLocalStore.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.media.store.VitalsRepository;
import app.data.sync.AppMarker;

public final class RemoteSourceProvider implements dagger.internal.Factory {
  public final LocalModule module;

  public final javax.inject.Provider<Context> context;

  public final javax.inject.Provider<VitalsRepository> preferences;

  public RemoteSourceProvider(LocalModule module, javax.inject.Provider<Context> context,
      javax.inject.Provider<VitalsRepository> preferences) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
  }

  /**
   * Context is fetched before preferences; every get yields a new SyncRepositoryImpl from the
   * module, and a null result throws NullPointerException with the quoted message.
   */
  @Override
  public AppMarker get() {
    AppMarker providesResult = module.createLocalStore(context.get(), preferences.get());
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
