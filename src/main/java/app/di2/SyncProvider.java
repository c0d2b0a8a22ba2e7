/*
 * Dagger factory for SurgeriesContract.ViewListener that takes the listener from its delegate
 * provider and passes it to ActivityModule.createSurgeriesListener before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.search.di.SurgeriesContract;

public final class SyncProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<SurgeriesContract.ViewListener> delegate;

  public SyncProvider(ActivityModule module,
      javax.inject.Provider<SurgeriesContract.ViewListener> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Returns the delegate's instance, fetched again on each get; if it is null, checkNotNull throws
   * NullPointerException with the quoted message.
   */
  @Override
  public SurgeriesContract.ViewListener get() {
    SurgeriesContract.ViewListener providesResult = delegate.get();
    module.createSurgeriesListener(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
