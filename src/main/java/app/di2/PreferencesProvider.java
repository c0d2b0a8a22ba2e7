/*
 * Dagger factory for the phone sign-in SignInContract.Presenter (from app.login.phone.di) that
 * takes the presenter from its delegate and passes it to ActivityModule.createPresenter.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.login.phone.di.SignInContract;

public final class PreferencesProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<SignInContract.Presenter> delegate;

  public PreferencesProvider(ActivityModule module,
      javax.inject.Provider<SignInContract.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * The returned value is the delegate's instance, fetched again on each get; a null instance
   * makes checkNotNull throw NullPointerException.
   */
  @Override
  public SignInContract.Presenter get() {
    SignInContract.Presenter providesResult = delegate.get();
    module.createPresenter(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
