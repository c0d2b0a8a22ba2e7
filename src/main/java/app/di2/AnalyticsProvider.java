/*
 * Dagger factory for ListContract.Host that takes the instance from its delegate provider and
 * passes it to ActivityModule.createView before handing it out.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.weight.contract.ListContract;

public final class AnalyticsProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<ListContract.Host> delegate;

  public AnalyticsProvider(ActivityModule module,
      javax.inject.Provider<ListContract.Host> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Returns the delegate's own instance after the module call; checkNotNull then throws
   * NullPointerException with the quoted message if that instance is null.
   */
  @Override
  public ListContract.Host get() {
    ListContract.Host providesResult = delegate.get();
    module.createView(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
