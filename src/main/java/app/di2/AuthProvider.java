/*
 * Dagger factory for SplashView.Factory: it takes the instance from its delegate provider and
 * passes it to ActivityModule.createRouter before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.splash.view.SplashView;

public final class AuthProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<SplashView.Factory> delegate;

  public AuthProvider(ActivityModule module, javax.inject.Provider<SplashView.Factory> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * The returned value is the delegate's instance; if it is null, checkNotNull throws
   * NullPointerException with the quoted message.
   */
  @Override
  public SplashView.Factory get() {
    SplashView.Factory providesResult = delegate.get();
    module.createRouter(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
