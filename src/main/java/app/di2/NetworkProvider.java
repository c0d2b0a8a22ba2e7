/*
 * Dagger factory for FragmentContract.Callback that fetches the callback from its delegate
 * provider and runs it through ActivityModule.createFragmentCallback before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.main.contract.FragmentContract;

public final class NetworkProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<FragmentContract.Callback> delegate;

  public NetworkProvider(ActivityModule module,
      javax.inject.Provider<FragmentContract.Callback> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Returns the delegate's instance after the module call; if that instance is null, checkNotNull
   * throws NullPointerException.
   */
  @Override
  public FragmentContract.Callback get() {
    FragmentContract.Callback providesResult = delegate.get();
    module.createFragmentCallback(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
