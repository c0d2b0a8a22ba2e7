package app.di2;

import app.main.contract.FragmentContract;
import app.ui.ViewUtils;

/**
 * Provider for the fragment callback; the module handles it, then it is checked for null and
 * returned.
 */
public final class NetworkProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<FragmentContract.Callback> delegate;

  public NetworkProvider(ActivityModule module,
      j0.a.a<FragmentContract.Callback> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public FragmentContract.Callback get() {
    FragmentContract.Callback providesResult = delegate.get();
    // The module's return value, if any, is discarded; the delegate's instance is what gets
    // returned.
    module.createFragmentCallback(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
