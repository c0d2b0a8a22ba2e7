package app.di2;

import app.splash.view.SplashView;
import app.ui.ViewUtils;

/**
 * Provider for the splash factory; it passes through the module, then is checked for null.
 */
public final class AuthProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<SplashView.Factory> delegate;

  public AuthProvider(ActivityModule module, j0.a.a<SplashView.Factory> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SplashView.Factory get() {
    SplashView.Factory providesResult = delegate.get();
    // Only the delegate's instance is returned, whatever the module call produces.
    module.createRouter(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
