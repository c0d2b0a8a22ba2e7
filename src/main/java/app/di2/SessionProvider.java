/*
 * Dagger factory for the email sign-in SignInContract.Presenter (from app.login.email.di) that
 * takes the presenter from its delegate and runs it through
 * ActivityModule.createEmailSignInPresenter.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.login.email.di.SignInContract;

public final class SessionProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<SignInContract.Presenter> delegate;

  public SessionProvider(ActivityModule module,
      javax.inject.Provider<SignInContract.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * Returns the delegate's instance after the module call; if it is null, checkNotNull throws
   * NullPointerException with the quoted message.
   */
  @Override
  public SignInContract.Presenter get() {
    SignInContract.Presenter providesResult = delegate.get();
    module.createEmailSignInPresenter(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
