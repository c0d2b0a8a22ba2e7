package app.di2;

import app.weight.contract.ListContract;
import app.ui.ViewUtils;

/**
 * Provider that fetches the host, passes it through the module, then checks it for null.
 */
public final class AnalyticsProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<ListContract.Host> delegate;

  public AnalyticsProvider(ActivityModule module,
      j0.a.a<ListContract.Host> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public ListContract.Host get() {
    ListContract.Host providesResult = delegate.get();
    // The module call's return value, if any, is ignored; the delegate's own instance is returned.
    module.createView(providesResult);
    // A null from the delegate fails here rather than being handed to dependents.
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
