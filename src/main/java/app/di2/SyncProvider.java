package app.di2;

import app.search.di.SurgeriesContract;
import app.ui.ViewUtils;

/**
 * Provider for the surgeries view listener; it passes through the module, then is checked for
 * null.
 */
public final class SyncProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<SurgeriesContract.ViewListener> delegate;

  public SyncProvider(ActivityModule module,
      j0.a.a<SurgeriesContract.ViewListener> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SurgeriesContract.ViewListener get() {
    SurgeriesContract.ViewListener providesResult = delegate.get();
    // Only the delegate's instance is returned; the module's result is not used.
    module.createSurgeriesListener(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
